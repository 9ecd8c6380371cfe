/*
 * The rows are the view model's items plus one footer. The header's expanded flag and its two
 * heights are kept in the adapter, so each new ForumVideoHeaderHolder starts where the previous
 * one stopped, and every bind copies them back out of the holder. The header prefers the live
 * video in VideoDetailViewModel over the copy in its item. A tap on a recommended row opens that
 * video's detail page.
 */
package com.gh.gamecenter.qa.video.detail.header

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ItemForumVideoBinding
import com.gh.gamecenter.databinding.VideoDescTopBinding
import com.gh.gamecenter.entity.VideoDescItemEntity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.gh.gamecenter.qa.video.detail.VideoDetailViewModel
import com.ghyx.game.R

/**
 * Adapter of [VideoDescFragment]: position 0 is the video header ([ForumVideoHeaderHolder]), then
 * the recommended videos, then a footer.
 */
class VideoDescAdapter(
    context: Context,
    private val mVideoDetailViewModel: VideoDetailViewModel,
    private val mViewModel: VideoDescViewModel
) : BaseListAdapter<VideoDescItemEntity>(context) {

    // Kept across rebinds so the header keeps its measured heights and expanded state.
    private var expanded = false
    /**
     * Stays 0 until a header bind copies a value back from its holder.
     */
    private var collapsedHeight = 0
    private var expandedHeight = 0

    override fun getItemViewType(position: Int): Int {
        // Position dataList.size is the extra footer row that getItemCount adds.
        if (position == dataList.size) return ITEM_FOOTER
        // Any item carrying topVideoInfo is the header; in the lists VideoDescViewModel builds,
        // only position 0 carries it.
        return if (dataList[position].topVideoInfo != null) ITEM_HEADER else ITEM_VIDEO
    }

    /**
     * Empty data shows no footer either; a header and 2 videos give 4 rows.
     */
    override fun getItemCount(): Int = if (dataList.isEmpty()) 0 else dataList.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The saved flag and heights go into the constructor, which is how the state reaches a
            // new header holder.
            ITEM_HEADER -> ForumVideoHeaderHolder(
                VideoDescTopBinding.inflate(mLayoutInflater, parent, false),
                expanded, collapsedHeight, expandedHeight, mVideoDetailViewModel, mViewModel
            )
            ITEM_VIDEO -> VideoItemViewHolder(ItemForumVideoBinding.inflate(mLayoutInflater, parent, false))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ForumVideoHeaderHolder -> {
                // The detail view model's video wins over the item's copy; if both are null the
                // row stays unbound and the saved state is left as it was.
                val video = mVideoDetailViewModel.videoEntityLiveData.value
                    ?: dataList[position].topVideoInfo ?: return
                holder.bind(video)
                // Read back after bind, so whatever the holder changed is kept for the next header
                // holder.
                expanded = holder.expanded
                collapsedHeight = holder.collapsedHeight
                expandedHeight = holder.expandedHeight
            }
            is VideoItemViewHolder -> {
                // A row without a recommended video is left as it was.
                val video = dataList[position].recommendVideo ?: return
                holder.binding.video = video
                // Applies the binding at once, not on the next frame, so a recycled row does not
                // briefly show the previous video.
                holder.binding.executePendingBindings()
                holder.itemView.setOnClickListener {
                    // A video without a forum opens with an empty forum id.
                    mContext.startActivity(
                        ForumVideoDetailActivity.createIntent(mContext, video.id, video.bbs?.id ?: "")
                    )
                }
            }
            is FooterViewHolder -> {
                // The end-of-list text is ask_loadover_hint.
                holder.initFooterViewHolder(loading, loadFailed, listOver, R.string.ask_loadover_hint)
            }
        }
    }

    class VideoItemViewHolder(val binding: ItemForumVideoBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val ITEM_HEADER = 100
        private const val ITEM_VIDEO = 101
        private const val ITEM_FOOTER = 102
    }
}
