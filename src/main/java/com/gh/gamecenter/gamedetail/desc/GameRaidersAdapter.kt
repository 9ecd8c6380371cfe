/*
 * Shows a list of article cards for a game's detail page, each with a title, an intro and a
 * publish time, and opens the article detail screen when a card is tapped. Binding sets each
 * card's margins from its position. The tap handler reports analytics events and calls
 * NewsUtils.recordNewsView before starting NewsDetailActivity with an entrance path string.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DataUtils
import com.gh.common.util.DisplayUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NewsUtils
import com.gh.common.util.TimeUtils
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.databinding.ItemGameRaidersBinding
import com.gh.gamecenter.entity.NewsEntity
import com.ghyx.game.R
import java.util.ArrayList

class GameRaidersAdapter(private val context: Context, private val articles: ArrayList<NewsEntity>,
                         private val mEntrance: String, private val gameName: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameRaidersBinding>(LayoutInflater.from(context),
                R.layout.item_game_raiders, parent, false)
        return RaidersViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Margins are reset on every bind because holders are recycled. The first card gets 20dp
        // on the left and every other card gets 8dp. Only the last card gets 20dp on the right.
        // For example, with 3 items, positions 0, 1 and 2 get left margins of 20, 8 and 8 and
        // right margins of 0, 0 and 20.
        holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            leftMargin = DisplayUtils.dpToPx(if (position == 0) 20F else 8F)
            rightMargin = DisplayUtils.dpToPx(if (position == itemCount - 1) 20F else 0F)
        }

        val article = articles[position]

        if (holder is RaidersViewHolder) {
            holder.binding.titleTv.text = article.title ?: ""
            holder.binding.contentTv.text = article.intro ?: ""
            // Articles published today show a fixed label instead of a formatted time.
            holder.binding.timeTv.text = if (TimeUtils.isToday(article.publishOn)) "今天" else TimeUtils.getFormatTime(article.publishOn)
            holder.itemView.setOnClickListener { openArticle(article, position) }
        }
    }

    private fun openArticle(entity: NewsEntity, index: Int) {
        DataCollectionUtils.reportClickItem(context, "资讯攻略", "游戏详情", entity.title)
        DataUtils.reportMta(context, "游戏详情_新", "资讯攻略", "$gameName->${entity.title}")

        MtaHelper.reportEvent("游戏详情_新", "资讯攻略卡片", "$gameName+${entity.title}")

        NewsUtils.recordNewsView(context, entity.id)
        // The entrance appends the game name and the one-based list position to the caller's
        // entrance, so the card at index 2 is recorded as 列表[3].
        val entrance = "$mEntrance+(游戏详情[$gameName]:资讯攻略-列表[${index + 1}])"
        NewsDetailActivity.start(context, entity, entrance)
    }

    class RaidersViewHolder(val binding: ItemGameRaidersBinding) : RecyclerView.ViewHolder(binding.root)
}
