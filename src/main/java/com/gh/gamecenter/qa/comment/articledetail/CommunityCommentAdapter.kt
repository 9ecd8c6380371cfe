/*
 * Shows a comment list in which rows of view type 804 get a dedicated holder that renders the
 * entry's top comment, while every other view type is created and bound by CommentAdapter. That
 * holder restyles the article-comment row layout and fills its text fields. It then passes the
 * binding to CommentAdapter.CommentViewHolder2.bindItem along with this adapter's view model and
 * entrance.
 */
package com.gh.gamecenter.qa.comment.articledetail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.comment.base.CommentAdapter
import com.ghyx.game.R

class CommunityCommentAdapter(context: Context, val mViewModelCommunity: SingleCommentViewModel, type: CommentAdapter.CommentType,
                              @JvmField var mEntrance: String, callback: ((CommentEntity) -> Unit)?) : CommentAdapter(context, mViewModelCommunity, type, mEntrance, callback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentViewHolder2) {
            // Any position whose holder was created for view type 804 must carry a non-null
            // commentTop, or the !! throws.
            holder.bind(dataList[position].commentTop!!)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only view type 804 is handled here, so the holder check in onBindViewHolder matches
        // exactly the holders created in this branch.
        return if (viewType == 804) {
            val binding: ItemArticleDetailCommentBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_article_detail_comment, parent, false)
            CommentViewHolder2(binding)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class CommentViewHolder2(private val binding: ItemArticleDetailCommentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(comment: CommentEntity) {
            // 根评论回复内容 边距跟样式
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentTv.parent as ConstraintLayout)
            constraintSet.clear(binding.contentTv.id, ConstraintSet.START)
            constraintSet.connect(binding.contentTv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
            constraintSet.applyTo(binding.contentTv.parent as ConstraintLayout)
            val params = binding.contentTv.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = 16f.dpToPxFromApp()
            params.leftMargin = 8f.dpToPxFromApp()
            binding.contentTv.layoutParams = params

            binding.comment = comment
            binding.moreIv.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.commentCountTv.visibility = View.GONE
            // A floor of 3 shows "3楼", and a floor of 0 leaves the hint empty.
            binding.floorHintTv.text = if (comment.floor != 0) {
                "${comment.floor}楼"
            } else ""

            binding.contentTv.text = comment.content
            // Removes any line cap so the whole comment text is shown.
            binding.contentTv.maxLines = Int.MAX_VALUE

            CommentAdapter.CommentViewHolder2.bindItem(binding, mViewModelCommunity, comment, mEntrance, null)
        }
    }
}
