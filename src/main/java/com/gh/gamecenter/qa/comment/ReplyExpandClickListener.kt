/*
 * Toggles a comment's reply list when its "more" label is clicked. Collapsing resets the reply
 * adapter to the entity's embedded sub-comments at page 0. Expanding loads the next page and sets
 * the label from how many replies came back. The adapter is read through a shared reference, so
 * clicks do nothing until it is set.
 */
package com.gh.gamecenter.qa.comment

import android.view.View
import com.gh.gamecenter.entity.CommentEntity
import kotlin.jvm.internal.Ref

internal class ReplyExpandClickListener(private val holder: StairsCommentViewHolder,
                                        private val adapterRef: Ref.ObjectRef<StairsCommentReplyAdapter?>,
                                        private val replyHolder: StairsCommentViewHolder,
                                        private val entity: CommentEntity) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapterRef.element?.let { adapter ->
            if (replyHolder.binding.expandMoreTv.text == "收起") {
                //点击收起评论
                holder.setCollapsed(true)
                // Resetting page to 0 means the next expand fetches page 1 again, because the
                // other branch increments before fetching.
                adapter.page = 0
                adapter.replyComments.clear()
                entity.subCommentList?.let { adapter.replyComments.addAll(it) }
                adapter.notifyDataSetChanged()
                StairsCommentViewHolder.setExpandMoreText(holder, replyHolder, entity, true)
            } else {
                adapter.apply {
                    page += 1
                    getCommentReply {
                        // Shows the final label when the page returned fewer than 3 replies or the
                        // list already holds every reply plus sub-comment; e.g. reply 5 with 2
                        // sub-comments stops at 7 rows.
                        if (it < 3 || replyComments.size == entity.reply + (entity.subCommentList?.size ?: 0)) {
                            StairsCommentViewHolder.setExpandMoreText(holder, replyHolder, entity, false)
                        } else {
                            StairsCommentViewHolder.setExpandMoreText(holder, replyHolder, entity, true)
                        }
                    }
                }
                holder.setCollapsed(false)
            }
        }
    }
}
