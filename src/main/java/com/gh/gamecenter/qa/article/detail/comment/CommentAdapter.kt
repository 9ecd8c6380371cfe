/*
 * Adapts the shared comment list adapter for the article detail page. View type 804 gets its own
 * comment row layout, and every other type is created and bound by the base adapter. Binding
 * dispatches by holder class: comment rows are fed from each item's commentTop, and filter rows
 * from the view model's comment. Each comment row rewires its content text constraints and margins
 * on every bind, then hands the item to the shared binder.
 */
package com.gh.gamecenter.qa.article.detail.comment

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
import com.gh.gamecenter.qa.comment.base.CommentAdapter.CommentType
import com.gh.gamecenter.qa.comment.base.CommentAdapter.CommentViewHolder2.CommentItemBinder
import com.gh.gamecenter.qa.comment.base.CommentAdapter.FilterViewHolder
import com.ghyx.game.R

class ArticleDetailCommentAdapter(context: Context,
                     override val mViewModel: ArticleDetailCommentViewModel,
                     type: CommentType,
                     var mEntrance: String,
                     callback: ((CommentEntity) -> Unit)?) : com.gh.gamecenter.qa.comment.base.CommentAdapter(context, mViewModel, type, mEntrance, callback)  {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder2 -> {
                // This assumes every row bound to this holder carries a commentTop; a null value
                // throws here.
                val entity = dataList[position].commentTop!!
                holder.bind(entity)
            }
            is FilterViewHolder -> {
                holder.bind(bestCommentEntity = mViewModel.comment)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Comment item
            804 -> {
                val binding: ItemArticleDetailCommentBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_article_detail_comment, parent, false)
                CommentViewHolder2(binding)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    inner class CommentViewHolder2(private val binding: ItemArticleDetailCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(comment: CommentEntity) {
            // Align the start of the content with the start of the user icon
            ConstraintSet().apply {
                // Cloning the parent's current constraints first keeps all the other constraints
                // when the set is applied back.
                clone(binding.contentTv.parent as ConstraintLayout)
                clear(binding.contentTv.id, ConstraintSet.START)
                // The content's start is aligned with the user icon's start.
                connect(binding.contentTv.id, ConstraintSet.START, binding.userIconIv.id, ConstraintSet.START)
                applyTo(binding.contentTv.parent as ConstraintLayout)
            }

            // The margins are set in code after the constraint change, in dp converted to pixels:
            // 16dp on top and 8dp on the left.
            val params = binding.contentTv.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = dpToPxFromApp(16f)
            params.leftMargin = dpToPxFromApp(8f)
            binding.contentTv.layoutParams = params

            binding.comment = comment

            binding.moreIv.visibility = View.GONE
            binding.divider.visibility = View.VISIBLE
            binding.commentCountTv.visibility = View.GONE

            // Floor 0 shows no hint; for example, floor 3 shows "3楼".
            binding.floorHintTv.text = if (comment.floor != 0) "${comment.floor}楼" else ""

            binding.contentTv.text = comment.content
            // This removes any line limit, so the full comment text is shown.
            binding.contentTv.maxLines = Int.MAX_VALUE

            // The shared binder fills in the rest of the item from the same comment, using this
            // adapter's view model and entrance, with null as the last argument.
            CommentItemBinder.bindItem(binding, mViewModel, comment, mEntrance, null)
        }
    }
}
