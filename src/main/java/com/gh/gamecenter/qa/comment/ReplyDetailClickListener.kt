/*
 * Starts a reply to a comment on click, unless the flag shows that a long press just happened; in
 * that case the click only clears the flag and returns.
 */
package com.gh.gamecenter.qa.comment

import android.view.View
import com.gh.common.util.runIfLogin
import com.gh.gamecenter.articlecomment.OnReplyListener
import com.gh.gamecenter.entity.CommentEntity
import java.util.concurrent.atomic.AtomicReference

class ReplyDetailClickListener(
    private val holder: CommentViewHolder2,
    private val flag: AtomicReference<Boolean?>,
    private val replyListener: OnReplyListener,
    private val entity: CommentEntity

) : View.OnClickListener {
    override fun onClick(v: View) {
        // Swallow the click that comes right after a long click
        if (flag.get() == true) {
            flag.set(false)
            return
        }
        // The reply listener runs only through runIfLogin on the holder's context.
        holder.binding.root.context.runIfLogin("回答详情-评论-回复") {
            replyListener.onReply(entity)
        }
    }
}
