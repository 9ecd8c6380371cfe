/*
 * Binds the user's reserved games to a RecyclerView as game rows followed by a single footer row.
 * getItemCount and getItemViewType place the footer at the last position, so row positions index
 * mEntityList directly. Each row click reports three events and opens the game detail with the
 * reservation tag. The row's button opens a confirmation dialog whose callback calls
 * deleteReservation or cancelReservation on the view model. The footer shows the adapter's loading
 * state and retries through the view model after a network error.
 */
package com.gh.gamecenter.mygame

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.MtaHelper
import com.gh.common.util.ReservationHelper
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class MyReservationAdapter(context: Context, val mViewModel: MyReservationViewModel) : ListAdapter<GameEntity>(context) {

    private val reservationTag = "(我的预约)"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than 2, including the footer's 101, gets a FooterViewHolder.
            2 -> {
                val gameItemBinding = ItemFollowedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_followed_game, parent, false))
                MyFollowedGameViewHolder(gameItemBinding)
            }
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            // footer
            101
        } else {
            2
        }
    }

    override fun getItemCount(): Int {
        // An empty or null list shows nothing, not even the footer; otherwise one extra slot is
        // added, so 3 games give 4 items with the footer at position 3.
        return if (mEntityList.isNullOrEmpty()) {
            0
        } else {
            return mEntityList.size + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyFollowedGameViewHolder) {
            val gameEntity = mEntityList[position]
            holder.binding.gameItemIncluded.game = gameEntity
            holder.binding.gameItemIncluded.isShowTag = true
            holder.bindServerLabel(gameEntity)
            holder.initShortcut(gameEntity, reservationTag, "预约Tab", "预约Tab_新")
            holder.binding.executePendingBindings()

            // A GameViewHolder is built over the same included binding so
            // DownloadItemUtils.updateItem works on this row's views.
            DownloadItemUtils.updateItem(GameViewHolder(holder.binding.gameItemIncluded), gameEntity)

            holder.itemView.setOnClickListener {
                MtaHelper.reportEvent("我的光环", "预约Tab", "点击其他位置")
                MtaHelper.reportEvent("我的光环", "预约Tab_新", "点击其他位置")
                MtaHelper.reportEvent("我的光环_新", "预约Tab", "点击其他位置")

                GameDetailActivity.startWithGameId(mContext, gameEntity.id, reservationTag)
            }

            holder.binding.gameItemIncluded.downloadBtn.setOnClickListener {
                // A reserveStatus of download leads to the delete-reservation dialog; every other
                // status leads to the cancel-reservation dialog.
                if ("download" == gameEntity.reserveStatus) {
                    reserveGame(gameEntity)
                } else {
                    cancelReservation(gameEntity)
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.reset()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)

            holder.itemView.setOnClickListener {
                // Clicking the footer only retries when the last load ended in a network error.
                if (mIsNetworkError) {
                    mViewModel.load(LoadType.RETRY)
                }
            }
        }
    }

    private fun reserveGame(gameEntity: GameEntity) {
        ReservationHelper.showDeleteReservationDialog(mContext, object : EmptyCallback {
            override fun onCallback() {
                mViewModel.deleteReservation(gameEntity)
            }
        })
    }

    private fun cancelReservation(gameEntity: GameEntity) {
        ReservationHelper.showCancelReservationDialog(mContext, object : EmptyCallback {
            override fun onCallback() {
                mViewModel.cancelReservation(gameEntity)
            }
        })
    }
}
