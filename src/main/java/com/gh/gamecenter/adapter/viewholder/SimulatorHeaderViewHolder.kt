/*
 * Header view holder exposing manager and simulator buttons, each looked up lazily by ID on first
 * access.
 */
package com.gh.gamecenter.adapter.viewholder

import android.view.View
import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.ghyx.game.R
import kotterknife.bindView

class SimulatorHeaderViewHolder(view: View) : BaseRecyclerViewHolder<Any>(view) {
    val managerBtn by bindView<TextView>(R.id.btn_manager)

    val simulatorBtn by bindView<TextView>(R.id.btn_simulator)
}
