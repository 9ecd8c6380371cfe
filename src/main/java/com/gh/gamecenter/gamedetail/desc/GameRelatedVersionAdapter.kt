/*
 * Lists related versions of a game, showing only the first three with a trailing "more" cell when
 * there are more, and grows to the full list when that cell is tapped. The view type, item count
 * and binding all depend on the shared expanded flag, which this code only ever sets to true.
 * Tapping a version card reports an event and opens that game's detail screen.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.GameViewUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.ItemGameDetailRelatedVersionBinding
import com.gh.gamecenter.entity.GameDetailEntity
import com.ghyx.game.R
import java.util.ArrayList

class GameRelatedVersionAdapter(val context: Context, val gameName: String,
                                val datas: ArrayList<GameDetailEntity.RelatedVersion>,
                                val mEntrance: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the number of versions shown while collapsed, and the more cell sits at the position
     * equal to this value.
     */
    private val maxVisibleCount = 3

    var expanded = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1){
            val binding = DataBindingUtil.inflate<ItemGameDetailRelatedVersionBinding>(LayoutInflater.from(context),
                    R.layout.item_game_detail_related_version, parent, false)
            GameDetailRelatedViewHolder(binding)
        } else {
            var view = LayoutInflater.from(context).inflate(R.layout.item_game_detail_more, parent , false)
            MoreViewHolder(view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the more cell, which exists only while collapsed with more than three
        // versions, at position 3. Every other row is a version card of type 1.
        return if (datas.size > maxVisibleCount && !expanded && position == maxVisibleCount) 0 else 1
    }

    override fun getItemCount(): Int {
        // Collapsed with 5 versions, this returns 4: three cards plus the more cell. With 3 or
        // fewer versions, or once expanded, it returns the plain list size.
        return if (datas.size > maxVisibleCount && !expanded) maxVisibleCount + 1 else datas.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This is read before the type check, even for the more cell. It stays in range because
        // the more cell only exists when datas has more than three entries.
        val relatedVersion = datas[position]

        if (holder is GameDetailRelatedViewHolder) {
            holder.binding.relatedVersion = relatedVersion
            GameViewUtils.addGameTags(context, holder.binding.container, "type", relatedVersion.gameTags)
            holder.binding.gameIconView.displayGameIcon(relatedVersion.game?.icon, relatedVersion.game?.iconSubscript)
            holder.itemView.setOnClickListener {
                MtaHelper.reportEvent("游戏详情_新", "相关游戏版本",
                        "${gameName}+${relatedVersion.gameName}")
                GameDetailActivity.startWithGameId(context, relatedVersion.gameId, StringUtils.combine(mEntrance, "+(", "游戏详情", "[", relatedVersion.gameName, "]:相关游戏[", (position + 1).toString(), "])"))
            }
        } else if(holder is MoreViewHolder){
            holder.itemView.apply {
                setPadding(0, 0, 0 ,0)
                setOnClickListener {
                    MtaHelper.reportEvent("游戏详情_新", "相关游戏版本_展开", gameName)
                    expanded = true
                    // The "more" slot turns into a regular item, the rest are appended after it
                    notifyItemChanged(maxVisibleCount)
                    // With 5 versions, position 3 rebinds as a card and one item is inserted at
                    // position 4, giving 5 rows. That matches what getItemCount returns once
                    // expanded is true.
                    notifyItemRangeInserted(maxVisibleCount + 1, datas.size - maxVisibleCount - 1)
                }
            }
        }
    }

    class GameDetailRelatedViewHolder(val binding: ItemGameDetailRelatedVersionBinding): RecyclerView.ViewHolder(binding.root)

    class MoreViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    companion object
}
