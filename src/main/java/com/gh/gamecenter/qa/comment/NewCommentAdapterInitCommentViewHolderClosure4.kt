/*
 * Turns a click on the view it is attached to into a simulated click on the holder's userBadgeSdv
 * view.
 */
package com.gh.gamecenter.qa.comment

import android.view.View
import com.gh.gamecenter.adapter.viewholder.AnswerCommentViewHolder

internal class NewCommentAdapterInitCommentViewHolderClosure4(private val holder: AnswerCommentViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.userBadgeSdv.performClick()
    }
}
