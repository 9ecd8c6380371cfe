/*
 * Turns a list of news articles into RecyclerView cards of two kinds, chosen per item by priority.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills it and sets the click handler. Regular cards go through openNews, which
 * logs the open and starts the article screen. Pinned cards record the click and route their link
 * as a deep link, falling back to a plain URL. Every step indexes directly into the shared
 * articles list by adapter position.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.DeepLinkRouter
import com.gh.common.util.AnalyticsUtils
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.DownloadTracker
import com.gh.common.util.ImageUtils
import com.gh.common.util.TimeUtils
import com.gh.common.util.TimeUtils2
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.databinding.ItemGameRaidersBinding
import com.gh.gamecenter.databinding.ItemGameRaidersFixedTopBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.NewsEntity
import com.ghyx.game.R

import java.util.ArrayList

class GameNewsAdapter(val context: Context,
                      private val articles: ArrayList<NewsEntity>,
                      private val entrance: String,
                      val gameEntity: GameEntity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Records the open with three trackers and marks the article viewed, then starts the detail
     * screen. The entrance string uses the one-based slot, so position 0 appears as 列表[1]. A null
     * gameEntity is printed as the text "null", because that is how Kotlin string templates print
     * null.
     */
    fun openNews(entity: NewsEntity, position: Int) {
        DownloadTracker.onEvent(context, "新手攻略", "游戏详情", entity.title)
        AnalyticsUtils.logEvent(context, "游戏详情_新", *arrayOf("新手攻略", "${gameEntity?.name}->${entity.title}"))
        TrackUtils2.track("游戏详情_新", *arrayOf("新手攻略卡片", "${gameEntity?.name}+${entity.title}"))
        TimeUtils2.recordView(context, entity.id)
        NewsDetailActivity.start(context, entity, "$entrance+(游戏详情[${gameEntity?.name}]:新手攻略-列表[${position + 1}])")
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    override fun getItemViewType(position: Int): Int {
        val entity = articles[position]
        // 124: pinned card, 123: regular guide item
        val itemViewType: Int = if (entity.priority == Int.MAX_VALUE) {
            124
        } else {
            123
        }
        return itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RaidersViewHolder) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // The first card gets a 20dp left margin and the others 8dp, and only the last card
            // gets a 20dp right margin. For three items this gives 20/8/8 on the left and 0/0/20
            // on the right. The margins are set on every bind because recycled views keep their
            // previous values.
            layoutParams.leftMargin = DensityUtils.dip2px(if (position == 0) 20f else 8f)
            layoutParams.rightMargin = DensityUtils.dip2px(if (position == itemCount - 1) 20f else 0f)
            holder.itemView.layoutParams = layoutParams
            val item = articles[position]
            holder.binding.titleTv.text = item.title ?: ""
            holder.binding.contentTv.text = item.intro ?: ""
            // Items published today show the fixed label in place of a formatted date.
            holder.binding.timeTv.text = if (TimeUtils.isToday(item.publishOn)) "今天" else TimeUtils.formatDate(item.publishOn)
            holder.itemView.setOnClickListener {
                item.let {
                    openNews(it, position)
                }
            }
        } else if (holder is FixedTopViewHolder) {
            val layoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
            layoutParams.leftMargin = DensityUtils.dip2px(if (position == 0) 20f else 8f)
            layoutParams.rightMargin = DensityUtils.dip2px(if (position == itemCount - 1) 20f else 0f)
            holder.itemView.layoutParams = layoutParams
            val item = articles[position]
            holder.binding.titleTv.text = item.title ?: ""
            ImageUtils.display(holder.binding.backgroundIv, item.thumb)
            holder.binding.descTv.text = item.type
            holder.itemView.setOnClickListener {
                TrackUtils.trackFixedTopClick(this.gameEntity?.id, this.gameEntity?.name, item.link)
                // If the deep-link router does not handle the link, the same string is opened as
                // an ordinary URL. A null link becomes an empty string for both calls.
                val success = DeepLinkRouter.handleUrl(context, item.link ?: "", "新手攻略")
                if (!success) {
                    AppRouter.openUrl(context, item.link ?: "")
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than 123 inflates the pinned layout, so these values must match what
        // getItemViewType returns.
        if (viewType == 123) {
            return RaidersViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_raiders, parent, false))
        } else {
            return FixedTopViewHolder(ItemGameRaidersFixedTopBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    class FixedTopViewHolder constructor(val binding: ItemGameRaidersFixedTopBinding) : RecyclerView.ViewHolder(binding.root)

    class RaidersViewHolder constructor(val binding: ItemGameRaidersBinding) : RecyclerView.ViewHolder(binding.root)
}
