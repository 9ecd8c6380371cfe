/*
 * Shows the user's followed games in a RecyclerView, with one footer row after them. getItemCount
 * and getItemViewType together decide the layout: every data item becomes a game row bound through
 * MyFollowedGameViewHolder, and one extra last position becomes the footer. Game rows hand button
 * and shortcut setup to the holder and pass along the view model, so unfollowing goes back through
 * it.
 */
package com.gh.gamecenter.mygame

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.ItemFollowedGameBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class MyFollowedGameAdapter(context: Context, val mViewModel: MyFollowedGameViewModel) :
        BaseListAdapter<GameEntity>(context) {

    private val sectionLabel = "(我的关注)"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> MyFollowedGameViewHolder(ItemFollowedGameBinding.bind(mLayoutInflater.inflate(R.layout.item_followed_game, parent, false)))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // 最后一项是底部的 footer
        if (position == itemCount - 1) {
            // For example, with 3 games the count is 4, so positions 0 to 2 get type 2 and
            // position 3 gets 101, which onCreateViewHolder maps to the footer.
            return 101
        }

        return 2
    }

    override fun getItemCount(): Int {
        // An empty or null list yields no rows at all, not even the footer.
        return if (dataList.isNullOrEmpty()) 0 else dataList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyFollowedGameViewHolder) {
            // The position indexes dataList directly. That is valid because only positions
            // before the last one are game rows.
            val gameEntity = dataList[position]
            holder.binding.gameItemIncluded.setGame(gameEntity)
            holder.binding.gameItemIncluded.setShowTag(true)
            holder.bindServerLabel(gameEntity)
            holder.initShortcut(gameEntity, sectionLabel, "关注Tab", "关注Tab_新")
            holder.updateConcernButton(gameEntity, mViewModel)

            holder.binding.executePendingBindings()

            holder.itemView.setOnClickListener {
                MtaHelper.reportEvent("我的光环", "关注Tab", "点击其他位置")
                MtaHelper.reportEvent("我的光环", "关注Tab_新", "点击其他位置")
                MtaHelper.reportEvent("我的光环_新", "关注Tab", "点击其他位置")
                // sectionLabel is passed as the entrance value to the detail screen, both here and
                // through initShortcut.
                GameDetailActivity.startWithGameId(mContext, gameEntity.id, sectionLabel)
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            holder.lineLeft.visibility = View.VISIBLE
            holder.lineRight.visibility = View.VISIBLE
            holder.loading.visibility = View.GONE
            holder.hint.text = "没有更多了"
            holder.itemView.setOnClickListener {
                // The footer only reacts to taps after a failed load, and then retries through the
                // view model.
                if (loadFailed) {
                    mViewModel.load(LoadType.RETRY)
                }
            }
        }
    }

}
