/*
 * Turns video entries into a RecyclerView list of two kinds: video cards followed by a single
 * loading footer. Card taps go through DirectUtils with a location and path label chosen by
 * mVideoStyle. Long-presses hand deletion back to VideoViewModel.removeVideo. The footer reflects
 * the loading, error and end flags kept by ListAdapter.
 */
package com.gh.gamecenter.collection

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogHelper
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.video.VideoItemViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R

class VideoAdapter(context: Context, val mViewModel: VideoViewModel, val mVideoStyle: String, val mEntrance: String)
    : ListAdapter<MyVideoEntity>(context) {

    // 101 为底部加载视图，100 为视频条目
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer; with 4 videos itemCount is 5, so positions 0 to
        // 3 are cards and 4 is the footer.
        if (position == itemCount - 1) {
            return 101
        } else {
            return 100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 101 builds a video card.
        if (viewType != 101) {
            val itemView = mLayoutInflater.inflate(R.layout.video_new_item, parent, false)
            val binding = VideoNewItemBinding.bind(itemView)
            return VideoItemViewHolder(binding)
        }

        val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
        return FooterViewHolder(footerView)
    }

    override fun getItemCount(): Int {
        // A null or empty list yields 0, so the footer appears only once data exists.
        return if (mEntityList != null && mEntityList.isNotEmpty()) {
            mEntityList.size + 1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoItemViewHolder) {
            val videoEntity = mEntityList[position]
            holder.binding.videoEntity = videoEntity

            holder.itemView.setOnClickListener {
                if (mVideoStyle == VideoFragment.VideoStyle.COLLECT.value) {
                    DirectUtils.openVideoWithReferer(mContext, videoEntity.id, VideoDetailContainerViewModel.Location.USER_FAVORITE_VIDEO.value, false, path = buildTitle())
                } else {
                    DirectUtils.openVideoWithReferer(mContext, videoEntity.id, VideoDetailContainerViewModel.Location.VIDEO_HOT.value, false, path = buildTitle())
                }
            }

            // Shows a confirm dialog for deleting a browsing record in either style; returning
            // true consumes the press so the click listener does not also fire.
            holder.itemView.setOnLongClickListener {
                DialogHelper.showDialog(holder.binding.root.context,
                        "删除记录",
                        "删除浏览记录将不可恢复，确定删除吗？",
                        "确定", "取消",
                        {
                            mViewModel.removeVideo(videoEntity)
                        })

                true
            }

            holder.binding.userInfo.setOnClickListener {
                // Opens the uploader's home page, tagged with the entrance this adapter was built
                // with.
                DirectUtils.openUserHome(mContext, videoEntity.user.id, mEntrance, path = buildTitle())
            }

        } else if (holder is FooterViewHolder) {
            // Passes the view model together with the current load state so the footer can show
            // loading, error or end.
            holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
        }
    }

    /**
     * Label passed as path to the opened screens, telling the favorites list apart from browsing
     * history.
     */
    private fun buildTitle(): String {
        return if (mVideoStyle == VideoFragment.VideoStyle.COLLECT.value) {
            "我的收藏-视频"
        } else {
            "浏览记录-视频"
        }
    }
}
