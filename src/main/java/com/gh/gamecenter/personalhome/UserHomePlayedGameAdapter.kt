/*
 * Lists the games a user has played on their personal home page through data binding, and opens a
 * game's detail page when its row is tapped, reporting a fixed analytics event.
 */
package com.gh.gamecenter.personalhome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.databinding.ItemHomePlayedGameBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class UserHomePlayedGameAdapter(private val gameList: List<GameEntity>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HomePlayedGameViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
                R.layout.item_home_played_game, parent, false))
    }

    override fun getItemCount(): Int {
        return gameList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only HomePlayedGameViewHolder is ever created, so this check always passes.
        if (holder is HomePlayedGameViewHolder) {
            val game = gameList[position]
            holder.binding.game = game
            // The listener captures this position's game and is replaced on each bind; the detail
            // page is opened with the entrance "个人主页".
            holder.binding.root.setOnClickListener {
                MtaHelper.reportEvent("个人主页详情", "个人主页详情", "玩过的游戏")
                DirectUtils.openGameDetail(holder.binding.root.context, game.id, "个人主页")
            }
        }
    }

    class HomePlayedGameViewHolder(val binding: ItemHomePlayedGameBinding) : RecyclerView.ViewHolder(binding.root)
}
