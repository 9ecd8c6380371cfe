/*
 * Toggles a comment's reply list between folded and expanded on the adapter held in adapterRef,
 * doing nothing while it is null. Folding resets page to 0 and refills replyComments with only the
 * entity's embedded subCommentList. Expanding advances page and asks the adapter to load replies,
 * then rebinds the button.
 */
package com.gh.gamecenter.qa.comment

import android.view.View
import com.gh.gamecenter.entity.CommentEntity
import java.util.concurrent.atomic.AtomicReference

class ExpandClickListener(
        private val outer: CommentViewHolder2,
        private val adapterRef: AtomicReference<CommentReplyAdapter?>,
        private val holder: CommentViewHolder2,
        private val entity: CommentEntity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = adapterRef.get()
        adapter?.run {
            if (holder.binding.expandMoreTv.text == "收起") {
                /* 收起 */
                outer.setFolded(true)

                page = 0
                replyComments.clear()
                if (entity.subCommentList != null) {
                    replyComments.addAll(entity.subCommentList!!)
                }
                notifyDataSetChanged()
                outer.bindExpandButton(holder, entity, true)
            } else {
                /* 展开 */
                page++

                adapter.loadReplies {
                    // True only if the callback value is at least 3 and not every reply is shown
                    // yet, e.g. value 3, reply 4 plus 2 embedded, 6 shown gives false.
                    val expanded = it >= 3 && replyComments.size != entity.reply + (entity.subCommentList?.size
                            ?: 0)
                    outer.bindExpandButton(holder, entity, expanded)
                }

                outer.setFolded(false)
            }
        }
    }
}
