/*
 * Shows a fixed list of games as tappable rows, and each tap opens that game's detail screen and
 * reports an analytics event with the game's name. onCreateViewHolder and onBindViewHolder only
 * pass their work to createGameItemViewHolder and bindGameItem. There is one row kind, so the view
 * type is never looked at.
 */
package com.gh.gamecenter.suggest

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class SuggestGameCollectAdapter(context: Context, private val mGameList: List<GameEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun getItemCount(): Int {
        return mGameList.size
    }

    /**
     * The second parameter is the view type, though it is named position. It is ignored because
     * every row uses the same game layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int) = createGameItemViewHolder(parent, position)

    /**
     * The cast holds only because createGameItemViewHolder is the only place holders are made.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindGameItem(holder as GameItemViewHolder, position)


    fun createGameItemViewHolder(parent: ViewGroup, position: Int): GameItemViewHolder {
        val view = mLayoutInflater.inflate(R.layout.game_item, parent, false)
        return GameItemViewHolder(GameItemBinding.bind(view))
    }

    fun bindGameItem(holder: GameItemViewHolder, position: Int) {
        // Padding is set again on every bind, so a recycled row always gets the same insets.
        holder.itemView.setPadding(8f.dpToPx(), 4f.dpToPx(), 12f.dpToPx(), 4f.dpToPx())
        val gameEntity = mGameList[position]
        holder.binding.game = gameEntity
        holder.bindGame(gameEntity)
        // Pending bindings are flushed first, so any button text the layout binding writes is
        // applied before the label below replaces it.
        holder.binding.executePendingBindings()
        holder.binding.downloadBtn.text = "查看"
        holder.binding.root.setOnClickListener {
            GameDetailActivity.startWithEntity(mContext, gameEntity, "(意见反馈-收录提示)")
            MtaHelper.reportEvent("意见反馈", "意见反馈-游戏收录-查看游戏", gameEntity.name)
        }
    }
}
