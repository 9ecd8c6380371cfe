/*
 * Shows the browsing-history game list in a RecyclerView, with one footer row after the games, and
 * sends user actions back to HistoryGameListViewModel. Rows come from mEntityList, which
 * ListAdapter holds. getItemCount adds one slot for the footer, and getItemViewType marks that
 * last slot as 101. Tapping a game opens its detail screen. Long-pressing asks for confirmation
 * and then calls removeHistory. Tapping the footer after a network error reloads with RETRY.
 */
package com.gh.gamecenter.history

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogHelper
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R

class HistoryGameListAdapter(context: Context, private val mViewModel: HistoryGameListViewModel):
        ListAdapter<GameEntity>(context) {
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        // Items match by id alone, so an entry whose other fields change is still treated as the
        // same row.
        return oldItem?.id == newItem?.id
    }

    // 101: footer, 2: game item
    override fun getItemViewType(position: Int): Int {
        // The last slot is always the footer: with 3 games itemCount is 4, so position 3 gets 101
        // and positions 0 to 2 get 2.
        return if (position == itemCount - 1) 101
        else 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Only type 2 builds a game row; every other type, including 101, falls through to the
            // footer.
            2 -> GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0 rather than 1, so no footer appears without games.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            // Because only the final slot is a footer, position here is always below
            // mEntityList.size.
            val gameEntity = mEntityList[position]
            holder.binding.game = gameEntity
            holder.bindGame(gameEntity)
            holder.binding.executePendingBindings()
            holder.itemView.setOnClickListener {
                GameDetailActivity.startWithGameId(mContext, gameEntity.id, "(浏览记录:游戏)")
            }
            // The download button gets this adapter and the row position along with the game and
            // the source labels.
            DownloadItemUtils.setOnClickListener(mContext, holder.binding.downloadBtn, gameEntity, position, this,
                    "(浏览记录:游戏)", StringUtils.concat("浏览记录", ":", gameEntity.name))
            // The game binding is wrapped in a GameViewHolder so updateItem can set the download
            // button for this game.
            DownloadItemUtils.updateItem(GameViewHolder(holder.binding), gameEntity)
            holder.itemView.setOnLongClickListener {
                DialogHelper.showDialog(holder.binding.root.context, "删除记录", "删除浏览记录将不可恢复，确定删除吗？", "确定", "取消", {
                    // removeHistory deletes the entry and then either republishes the shorter list
                    // or refreshes, which redraws this adapter.
                    mViewModel.removeHistory(gameEntity)
                })
                // Returning true consumes the long press, so the row's click listener does not
                // also open the detail screen.
                true
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)
            holder.itemView.setOnClickListener {
                // Footer taps do nothing unless the last load failed.
                if (mIsNetworkError) {
                    mViewModel.load(LoadType.RETRY)
                }
            }
        }
    }
}
