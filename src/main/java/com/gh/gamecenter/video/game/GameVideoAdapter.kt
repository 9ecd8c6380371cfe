/*
 * Shows one game's videos as a column of video cards followed by a single loading-state footer
 * row, drawing on the entity list and the loading, error and end flags kept in the ListAdapter
 * base. The last position is the footer (view type 101) and every earlier position is a card (type
 * 100). Binding a card sets its data and attaches two tap handlers. The card opens the video
 * detail and the author area opens the user's home. Both pass a referer picked by whether sort
 * contains "vote".
 */
package com.gh.gamecenter.video.game

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.DirectUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.DelegatingListViewModel
import com.gh.gamecenter.databinding.VideoNewItemBinding
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.video.VideoItemViewHolder
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R

class GameVideoAdapter(context: Context, private val listViewModel: NormalListViewModel<MyVideoEntity>,
                       private val entrance: String,
                       private val sort: String?,
                       val gameId: String): ListAdapter<MyVideoEntity>(context) {
    /**
     * The footer takes position itemCount - 1. For example, 5 videos give itemCount 6, so position
     * 5 gets 101 and positions 0 to 4 get 100.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 101) { // 非Header/Footer
            val itemView = mLayoutInflater.inflate(R.layout.video_new_item, parent, false)
            return VideoItemViewHolder(VideoNewItemBinding.bind(itemView))
        }
        val footer = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
        return FooterViewHolder(footer)
    }

    override fun getItemCount(): Int {
        // A null or empty list yields no rows at all, so the footer only appears once there is
        // data. Otherwise one extra row is added for it.
        if (mEntityList.isNullOrEmpty()) {
            return 0
        }
        return mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoItemViewHolder -> {
                // Here position is always below mEntityList.size, since only the final position
                // maps to the footer type.
                val videoEntity = mEntityList[position]
                holder.binding.videoEntity =  videoEntity
                // The user-avatar listener is attached on bind, so a tap on the avatar opens the
                // user home.
                holder.itemView.setOnClickListener {
                    var entrance: String
                    var referer = ""
                    // A sort containing "vote" selects the hottest-video location; any other sort,
                    // including null, selects the newest one.
                    if (sort?.contains("vote") == true) {
                        entrance = VideoDetailContainerViewModel.Location.HOTTEST_GAME_VIDEO.value
                        referer = "视频合集-热门"
                    } else {
                        entrance = VideoDetailContainerViewModel.Location.NEWEST_GAME_VIDEO.value
                        referer = "视频合集-最新"
                    }
                    // The local entrance is the detail location, while this.entrance is the
                    // constructor's entrance; the local variable shadows the property.
                    DirectUtils.openVideoWithReferer(mContext,  videoEntity.id, entrance, false, gameId, this.entrance, referer)
                }

                holder.binding.userContainer.setOnClickListener {
                    val referer = if (sort?.contains("vote") == true) "视频合集-热门" else "视频合集-最新"
                    DirectUtils.openUserHome(mContext, videoEntity.user.id, this.entrance, referer)
                }


            }
            is FooterViewHolder -> {
                // The footer is redrawn from the current loading, network-error and end-of-list
                // flags on every bind.
                holder.initFooterViewHolder(listViewModel, mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }
}
