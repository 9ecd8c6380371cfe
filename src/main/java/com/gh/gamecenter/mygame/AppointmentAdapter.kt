/*
 * Shows reserved games in a RecyclerView, with a load-more footer after the last game. Binding a
 * game row fills the shared game item layout and records an exposure event for that position. Row
 * clicks and download setup reuse that event, and getEventByPosition returns it to the exposure
 * framework. Rows still in reservation state turn their download button into a cancel action, and
 * the view model cancels only after the user confirms. Download status events find their rows
 * through the view model's positionAndPackageMap, and each matched row is then redrawn.
 */
package com.gh.gamecenter.mygame

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.GameReservationManager
import com.gh.common.util.SimpleCallback
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.DensityUtils
import com.gh.common.util.safelyGetInRelease
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.subject2.GameAndPosition
import com.ghyx.game.R

/**
 * Holds one exposure event per bound position, so scrolling back re-creates and replaces it.
 */
class AppointmentAdapter(context: Context, val viewModel: MyReservationViewModel) : BaseListAdapter<GameEntity>(context), ExposureEventSource {
    private val exposureEventSparseArray = SparseArray<ExposureEvent>()
    val appointmentLabel: String = "(我的预约)"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 2, in practice 101, gets the footer.
        return when (viewType) {
            // 2: 游戏条目
            2 -> {
                val binding = ItemFollowedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_followed_game, parent, false))
                MyFollowedGameViewHolder(binding)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        // 添加加载更多
        return if (dataList?.isEmpty() == false) {
            // For 5 games this returns 6, with the footer at position 5; an empty or null list
            // returns 0, so no footer appears.
            dataList?.size!! + 1
        } else {
            0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 101: 底部加载更多, 2: 游戏条目
        return if (position == itemCount - 1) 101 else 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is MyFollowedGameViewHolder) {
            if (holder is FooterViewHolder) {
                holder.initItemPadding()
                // The footer's text and state come from the adapter's loading, loadFailed and
                // listOver flags.
                holder.initFooterViewHolder(viewModel, loading, loadFailed, listOver)
            }
            return
        }
        val gameEntity = dataList[position]
        val gameItem = holder.binding.gameItemIncluded
        gameItem.game = gameEntity
        gameItem.setShowDivider(true)
        holder.bindServerLabel(gameEntity)
        holder.initShortcut(gameEntity, appointmentLabel, "预约Tab", "预约Tab_新")
        holder.binding.executePendingBindings()
        val exposureEvent = ExposureEvent.createEvent(gameEntity, listOf(ExposureSource("我的游戏", "预约")))

        // SparseArray.append acts like put when the key is not larger than the existing ones, so a
        // rebound position overwrites its earlier event.
        exposureEventSparseArray.append(position, exposureEvent)
        GameDownloadUtils.bindGameInfo(
                GameViewHolder(holder.binding.gameItemIncluded),
                gameEntity)
        holder.itemView.setOnClickListener {
            // 点击其他位置
            val trackName = "我的光环"
            TrackUtils2.onEvent(trackName, "预约Tab", "点击其他位置")
            TrackUtils2.onEvent(trackName, "预约Tab_新", "点击其他位置")
            TrackUtils2.onEvent("我的光环_新", "预约Tab", "点击其他位置")
            GameDetailActivity.startWithIdEvent(mContext, gameEntity.id, appointmentLabel, exposureEvent)
        }

        // While the game is only reserved, the download button cancels the reservation instead of
        // starting a download.
        if ("appointment" == gameEntity.reserveStatus) {
            holder.binding.gameItemIncluded.downloadBtn.setOnClickListener {
                confirmCancelAppointment(gameEntity)
            }
        } else {
            // 打开下载
            val trackKey = StringUtils.buildString(appointmentLabel, ":", gameEntity.name)
            GameDownloadUtils.setupDownloadButton(mContext,
                    holder.binding.gameItemIncluded.downloadBtn, gameEntity, position, this,
                    appointmentLabel, trackKey, exposureEvent)
        }

        // The cast assumes the button sits in a LinearLayout, and the 9dp top margin is set again
        // on every bind.
        adjustDownloadButtonMargin(holder.binding)
        // The icon always offers cancellation, whatever the reserve status.
        holder.binding.icon.setOnClickListener {
            confirmCancelAppointment(gameEntity)
        }
    }

    /**
     * Calls viewModel.cancelReservation only from the confirm callback, so a declined dialog
     * changes nothing.
     */
    fun confirmCancelAppointment(gameEntity: GameEntity) {
        GameReservationManager.confirmCancelReservation(mContext, object : SimpleCallback {
            override fun onCallback() {
                viewModel.cancelReservation(gameEntity)
            }
        })
    }

    private fun adjustDownloadButtonMargin(binding: ItemFollowedGameBinding) {
        val params = binding.gameItemIncluded.downloadBtn.layoutParams as LinearLayout.LayoutParams
        params.topMargin = DensityUtils.dip2px(9f)
    }

    override fun getEventByPosition(rawPosition: Int): ExposureEvent? {
        // A position that was never bound yields no entry from the SparseArray, so null.
        return exposureEventSparseArray[rawPosition]
    }

    override fun getEventListByPosition(rawPosition: Int): Nothing? {
        return null
    }

    /**
     * Keys are matched by substring, so every key containing the package name counts. A key whose
     * position has no entity in dataList is skipped.
     */
    fun getGameEntityByPackage(packageName: String): List<GameAndPosition> {
        val result: ArrayList<GameAndPosition> = ArrayList()
        val positionMap = viewModel.positionAndPackageMap

        for (s in positionMap.keys) {
            var gameEntity: GameEntity? = null

            if (s.contains(packageName)) {
                val position = positionMap[s]!!
                val list = dataList
                if (list != null) {
                    gameEntity = list.safelyGetInRelease(position)
                }
                if (gameEntity != null) {
                    val detail = GameAndPosition(gameEntity, position)
                    result.add(detail)
                }
            }
        }

        return result
    }

    /**
     * Removes the platform entry only when the download's name also matches the game. Every
     * matched position is redrawn either way, so a package that matches two keys refreshes two
     * rows.
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        val list = getGameEntityByPackage(status.packageName)
        for (p in list) {
            if (p.entity != null && p.entity?.name == status.name) {
                p.entity?.entryMap?.remove(status.platform)
            }
            notifyItemChanged(p.position)
        }
    }
}
