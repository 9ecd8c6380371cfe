/*
 * Sets the invite holder's inviteBtn view and its RecyclerView field from the given source view by
 * their layout ids, once, at construction; unbind leaves both fields as they are.
 */
package com.gh.gamecenter.qa.questions.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.ghyx.game.R

class `QuestionsDetailAdapter$RecommendedUserToInviteViewHolder_ViewBinding`(target: QuestionsDetailAdapter.RecommendedUserToInviteViewHolder, source: View) : Unbinder {
    init {
        target.inviteBtn = Utils.findRequiredView(source, R.id.inviteBtn, "field 'inviteBtn'")
        target.recyclerView = Utils.d(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView::class.java)
    }

    override fun unbind() {
    }
}
