/*
 * Lists the replies to one parent comment, loading them page by page through CommentViewModel.
 * loadReplies appends each page to replyComments and reports how many replies arrived.
 * onBindViewHolder restyles the shared comment view holder into a smaller reply layout. page is
 * never changed in this class, so the caller sets it before each load.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.articlecomment.OnReplyListener
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.entity.CommentEntity
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.ghyx.game.R

class CommentReplyAdapter(context: Context, private val mViewModel: CommentViewModel, private val commentEntity: CommentEntity,
                          private val mEntrance: String, private val flag: Boolean, private val listener: CommentListener?,
                          private val mCommentCallBackListener: OnReplyListener) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {


    val replyComments = ArrayList<CommentEntity>()
    var page = 0


    /**
     * Only the new rows are announced. With 5 replies shown and 3 returned,
     * notifyItemRangeInserted(5, 3) runs and resultCount receives 3. An empty page inserts nothing
     * and reports 0. A null parent id is sent as an empty string.
     */
    fun loadReplies(resultCount: (Int) -> Unit) {
        mViewModel.loadReplies(mViewModel.videoId, commentEntity.id ?: "", page) {
            val itemStart = replyComments.size
            replyComments.addAll(it)
            notifyItemRangeInserted(itemStart, it.size)
            resultCount(it.size)
        }
    }

    override fun getItemCount(): Int {
        return replyComments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val replyComment = replyComments[position]
        // onCreateViewHolder only creates CommentViewHolder2, so this check passes for every
        // holder made here.
        if (holder is CommentViewHolder2) {
            holder.bind(holder, mViewModel, replyComment, mEntrance, flag, listener, mCommentCallBackListener)

            // The 16dp top margin is set on every bind, so a recycled view always ends up with the
            // same spacing.
            holder.binding.commentContainer.apply {
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.topMargin = dpToPxFromApp(16f)
                this.layoutParams = layoutParams
            }

            // The avatar is 22dp, the badge 6dp and the name text 12. The separate user badge view
            // is hidden.
            val width = dpToPxFromApp(22f)
            holder.binding.commentUserIcon.setAvatarWidth(width.toFloat())
            holder.binding.commentUserIcon.setBadgeWidth(dpToPxFromApp(6f).toFloat())
            holder.binding.sdvUserBadge.visibility = View.GONE
            holder.binding.commentUserName.setTextSize(12F)
            if (commentEntity.reply == 0) {
                // 父评论没有回复时，去掉用户名与时间区域的底部边距
                val containerLayoutParams = holder.binding.commentUsernameAndTime.layoutParams as RelativeLayout.LayoutParams
                containerLayoutParams.bottomMargin = 0
                holder.binding.commentUsernameAndTime.layoutParams = containerLayoutParams
            }
        }
    }

    /**
     * There is a single item type, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.stairs_comment_item, parent, false)
        return CommentViewHolder2(StairsCommentItemBinding.bind(view), true)
    }
}
