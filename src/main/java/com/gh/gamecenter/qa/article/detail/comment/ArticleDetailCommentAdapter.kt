/*
 * Lists an article's comments in a RecyclerView and adds a pinned-comment row to the rows the base
 * adapter already builds. View type 803 inflates the ordinary comment layout into
 * ArticleDetailTopCommentViewHolder, and the base class creates every other type. Binding checks
 * the holder's class, not the view type. Pinned rows read the comment at their position, filter
 * rows read the view model's comment, and all other rows go to the base adapter.
 */
package com.gh.gamecenter.qa.article.detail.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.article.detail.BaseArticleDetailCommentAdapter
import com.ghyx.game.R

class ArticleDetailCommentAdapter(
    context: Context,
    val mViewModel: ArticleDetailCommentViewModel,
    type: BaseArticleDetailCommentAdapter.AdapterType,
    private val mEntrance: String,
    listener: ((CommentEntity) -> Unit)?,
) : BaseArticleDetailCommentAdapter(context, mViewModel, type, mEntrance, listener) {

    private var topCommentViewHolder: ArticleDetailTopCommentViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 803) {
            // 置顶回复的样式跟普通回复除了左右边距其他都一样，所以这里复制了一次普通回复的 VH 代码
            val binding =
                DataBindingUtil.inflate<ItemArticleDetailCommentBinding>(mLayoutInflater, R.layout.item_article_detail_comment, parent, false)

            ArticleDetailTopCommentViewHolder(binding).apply {
                topCommentViewHolder = this
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleDetailTopCommentViewHolder) {
            // The entry at a pinned row's position must carry a non-null comment, or the !!
            // throws.
            holder.bind(entityList[position].comment!!)
        } else if (holder is ArticleDetailCommentFilterViewHolder) {
            holder.bindFilter(comment = mViewModel.comment)
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    inner class ArticleDetailTopCommentViewHolder(private val binding: ItemArticleDetailCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: CommentEntity) {
            // Clones the parent's current constraints and rebuilds only the start link, so the
            // content text starts at the avatar's start edge; this gives the pinned row its
            // different left inset.
            ConstraintSet().run {
                clone(binding.contentTv.parent as ConstraintLayout)
                clear(binding.contentTv.id, ConstraintSet.START)
                connect(binding.contentTv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
                applyTo(binding.contentTv.parent as ConstraintLayout)
            }

            binding.contentTv.layoutParams = (binding.contentTv.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 16F.dpToPx()
                leftMargin = 8F.dpToPx()
            }

            binding.comment = comment
            binding.moreIv.visibility = View.GONE
            // A floor of 0 shows no label, and floor 3 shows "3楼".
            binding.floorHintTv.text = if (comment.floor != 0) "${comment.floor}楼" else ""
            binding.commentCountTv.text = mViewModel.formatCountOrDefault(comment.reply, "回复")
            binding.commentCountTv.setOnClickListener {
                commentCallback?.invoke(comment)
            }
            binding.contentTv.text = comment.content
            // Removes any line limit so the pinned comment always shows in full.
            binding.contentTv.maxLines = Integer.MAX_VALUE
            // The shared comment binder fills in the rest of the row, with null passed as its
            // final argument.
            ArticleDetailCommentViewHolder.bindComment(binding, mViewModel, comment, mEntrance, null)
        }
    }

}
