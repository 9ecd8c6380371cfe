/*
 * Shows a user's video history as video cards followed by one loading footer. The footer holds the
 * last position whenever at least one video exists, and it is bound with the view model and the
 * adapter's load type, status and text. Each card reuses the shared video layout with the author
 * row hidden.
 */
package com.gh.gamecenter.personalhome.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.video.VideoItemViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R

class UserVideoHistoryAdapter(context: Context, private val viewModel: UserVideoHistoryViewModel) : ListAdapter<MyVideoEntity>(context) {

    override fun areItemsTheSame(oldItem: MyVideoEntity, newItem: MyVideoEntity): Boolean {
        return oldItem == newItem
    }

    override fun getItemViewType(position: Int): Int {
        // 101 marks the footer and 100 a video card; with 3 videos, itemCount is 4, so positions
        // 0–2 are cards and position 3 is the footer.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> VideoItemViewHolder(VideoNewItemBinding.bind(mLayoutInflater.inflate(R.layout.video_new_item, parent, false)))
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list yields 0, so no footer appears until data arrives.
        return if (mListData.isNullOrEmpty()) 0 else mListData.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoItemViewHolder -> {
                val entity = mListData[position]
                holder.binding.videoEntity = entity
                // This sets the title height to wrap its text, replacing whatever height the
                // layout gave it.
                holder.binding.titleText.layoutParams = (holder.binding.titleText.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                }
                holder.binding.userInfo.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    DirectUtils.openVideoWithReferer(mContext, entity.id, VideoDetailContainerViewModel.Location.USER_VIDEO.value, false, refererText = "个人主页-视频")
                }
            }
            is FooterViewHolder -> holder.bind(viewModel, loadType, loadStatus, footerText)
        }
    }
}
