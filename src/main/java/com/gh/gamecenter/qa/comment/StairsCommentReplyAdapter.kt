/*
 * Adapter for the nested replies under one comment. It holds the reply list and the current page,
 * binds each reply in a compact style, and appends fetched pages at the end.
 * ReplyExpandClickListener drives it: it raises page before calling getCommentReply and resets
 * both list and page on collapse. The list may therefore start with the parent entity's
 * sub-comments.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.gamecenter.adapter.OnCommentCallBackListener
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.entity.CommentEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class StairsCommentReplyAdapter(context: Context,
                                private val mViewModel: NewCommentViewModel,
                                private val commentEntity: CommentEntity,
                                private val mEntrance: String,
                                private val fromDetail: Boolean,
                                private val optionClickListener: OnCommentOptionClickListener?,
                                private val mCommentCallBackListener: OnCommentCallBackListener) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    val replyComments = arrayListOf<CommentEntity>()
    var page = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = StairsCommentItemBinding.bind(mLayoutInflater.inflate(R.layout.stairs_comment_item, parent, false))
        // There is one view type, and every row is created with this flag set to true.
        return StairsCommentViewHolder(binding, true)
    }

    override fun getItemCount() = replyComments.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = replyComments[position]
        if (holder is StairsCommentViewHolder) {
            holder.initCommentViewHolder(holder, mViewModel, entity, mEntrance, fromDetail, optionClickListener, mCommentCallBackListener)
            val lp = holder.binding.commentContainer.layoutParams as LinearLayout.LayoutParams
            // Layout params are edited and then reassigned so the change takes effect; with the
            // smaller avatar, hidden badge and 12sp name, this gives the reply style.
            lp.topMargin = 16f.dpToPx()
            holder.binding.commentContainer.layoutParams = lp

            holder.binding.commentUserIcon.setAvatarWidth(22f.dpToPx())
            holder.binding.commentUserIcon.setBadgeWidth(6f.dpToPx())
            holder.binding.sdvUserBadge.visibility = View.GONE
            holder.binding.commentUserName.textSize = 12F

            // When the parent comment reports zero replies, the name-and-time row loses its bottom
            // margin.
            if (commentEntity.reply == 0) {
                val rullp = holder.binding.commentUsernameAndTime.layoutParams as RelativeLayout.LayoutParams
                rullp.bottomMargin = 0
                holder.binding.commentUsernameAndTime.layoutParams = rullp
            }
        }
    }

    fun getCommentReply(resultCount: (Int) -> Unit) {
        // page is read at call time, so callers must set it first; the view model's videoId and
        // the parent comment's id select which replies are fetched.
        mViewModel.getCommentReply(mViewModel.videoId, commentEntity.id ?: "", page) { replyComments ->
            val originSize = this.replyComments.size
            this.replyComments.addAll(replyComments)
            notifyItemRangeInserted(originSize, replyComments.size)
            // The callback receives only this page's count, not the total, and the caller compares
            // it with 3 to choose the label.
            resultCount(replyComments.size)
        }
    }
}
