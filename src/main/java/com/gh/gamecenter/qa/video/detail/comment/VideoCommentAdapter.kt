/*
 * Comment adapter for video posts. It replaces its whole list when the new list is not longer than
 * the current one, and it stretches the empty-state row to full height.
 */
package com.gh.gamecenter.qa.video.detail.comment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.qa.article.detail.CommentItem
import com.gh.gamecenter.qa.comment.base.CommentAdapter
import com.ghyx.game.R

class VideoCommentAdapter(context: Context, mViewModel: VideoCommentViewModel, entrance: String) : CommentAdapter(context, mViewModel, CommentAdapter.CommentType.COMMENT, entrance) {
    override fun submitData(list: MutableList<CommentItem?>?) {
        // A null list, no current list, or a longer new list goes to the base submitData;
        // otherwise, for example 10 current items and 9 new ones, the list is copied and redrawn
        // in full.
        if (list == null || dataList == null || dataList!!.size < list.size) {
            super.submitData(list)
        } else {
            // 数据数量未增加时直接替换列表并整体刷新
            dataList = mutableListOf<CommentItem?>().apply {
                addAll(list)
            }

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentAdapter.EmptyViewHolder) {
            val contentView = holder.itemView.findViewById<View>(R.id.container)
            val params = contentView.layoutParams as RecyclerView.LayoutParams
            // MATCH_PARENT makes the empty row fill the list's height.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            contentView.layoutParams = params
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
