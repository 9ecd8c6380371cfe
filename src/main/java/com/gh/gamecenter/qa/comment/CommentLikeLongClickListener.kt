/*
 * Opens the video comment menu when the like area is long-pressed, and first sets a flag that a
 * click listener holding the same reference can check to skip the click that follows.
 */
package com.gh.gamecenter.qa.comment

import android.view.View
import com.gh.common.util.CommentMenu
import com.gh.gamecenter.entity.CommentEntity
import java.util.concurrent.atomic.AtomicReference

class CommentLikeLongClickListener(
    private val flag: AtomicReference<Boolean?>,
    private val holder: CommentViewHolder2,
    private val entity: CommentEntity,
    private val isSubComment: Boolean,
    private val viewModel: CommentViewModel,
    private val listener: CommentListener?

) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Marks the long click so the click that follows it is ignored
        flag.set(true)
        val layout = holder.binding.commentLikeContainer
        CommentMenu.showVideoMenu(layout,entity,isSubComment,viewModel.videoId,viewModel.isConversation,false,listener)
        // Returning true marks the long press as consumed.
        return true
    }
}
