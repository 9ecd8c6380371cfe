/*
 * Sets the empty-state holder's tvHint and tvBtn TextView fields from the given source view by
 * their layout ids, in the constructor; unbind leaves both fields set.
 */
package com.gh.gamecenter.qa.questions.detail

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.ghyx.game.R

class `QuestionsDetailAdapter$EmptyViewHolder_ViewBinding`(target: QuestionsDetailAdapter.EmptyViewHolder, source: View) : Unbinder {

    init {
        target.tvHint = Utils.d(source, R.id.reuse_nodata_skip_tv_hint, "field 'tvHint'", TextView::class.java)
        target.tvBtn = Utils.d(source, R.id.reuse_nodata_skip_tv_btn, "field 'tvBtn'", TextView::class.java)
    }

    override fun unbind() {
    }
}
