/*
 * Shows a flat list of comments followed by one footer row that reports loading, failure or
 * end-of-list state. StairsCommentViewHolder.initCommentViewHolder binds each comment row with the
 * view model, entrance string, isStairs flag and both listeners. The footer appears only while the
 * list holds at least one comment.
 */
package com.gh.gamecenter.qa.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.adapter.OnCommentCallBackListener
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.StairsCommentItemBinding
import com.gh.gamecenter.entity.CommentEntity
import com.ghyx.game.R

class StairsCommentAdapter(context: Context,
                           private val mViewModel: NewCommentViewModel,
                           private val isStairs: Boolean,
                           private val mCommentCallBackListener: OnCommentCallBackListener,
                           private val optionClickListener: OnCommentOptionClickListener?,
                           private val mEntrance: String) : ListAdapter<CommentEntity>(context) {

    /**
     * View type 14 inflates the footer, and any other type builds a comment row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // 14: footer item
        if (14 == viewType) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            viewHolder = FooterViewHolder(view)
        } else {
            val commentItemBinding = StairsCommentItemBinding.bind(
                mLayoutInflater.inflate(
                    R.layout.stairs_comment_item, parent, false
                )
            )
            viewHolder = StairsCommentViewHolder(commentItemBinding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StairsCommentViewHolder) {
            val commentEntity = mEntityList[position]
            holder.initCommentViewHolder(
                holder,
                mViewModel,
                commentEntity,
                mEntrance,
                isStairs,
                optionClickListener,
                mCommentCallBackListener
            )
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer. For example, 3 comments give an itemCount of 4:
        // positions 0–2 return 100 and position 3 returns 14.
        return if (position == itemCount - 1) 14 else 100
    }

    override fun getItemCount(): Int {
        // A null or empty list shows no rows, not even the footer. Otherwise there is one extra
        // row for the footer.
        return if (mEntityList == null || mEntityList.isEmpty()) {
            0
        } else mEntityList.size + 1
    }

    /**
     * Branches are checked in order: a load failure takes precedence over loading, loading over
     * the empty message, and the empty message over the no-more message.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        if (isLoadFailed) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.loading_error_network)
        } else if (!isLoadComplete) {
            holder.hint.setText(R.string.loading)
            holder.loading.visibility = View.VISIBLE
        } else if (mEntityList.size == 0) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.comment_empty)
        } else {
            holder.hint.setText(R.string.comment_nomore)
            holder.loading.visibility = View.GONE
        }
    }
}
