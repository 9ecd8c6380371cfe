/*
 * View holder for a list section header, lazily binding its title and two sort-order text views by
 * ID.
 */
package com.gh.gamecenter.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.ghyx.game.R
import kotterknife.bindView

class ListSectionItemViewHolder(view: View) : BaseRecyclerViewHolder<Any>(view) {
    val sectionTitle by bindView<TextView>(R.id.list_section_title)

    val sortNegative by bindView<TextView>(R.id.list_sort_negative)

    val sortPositive by bindView<TextView>(R.id.list_sort_positive)
}
