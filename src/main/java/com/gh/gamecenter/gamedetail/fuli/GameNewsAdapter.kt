/*
 * Shows news entries in a RecyclerView, each with a type label and a title, and opens the news
 * detail screen on tap. Rows are inflated with data binding into NewsViewHolder. onBindViewHolder
 * fills and colours the label and routes clicks to onNewsClicked, which reports the click, records
 * the read and then starts NewsDetailActivity. The optional view model is only read for the game
 * name in reports and in the entrance path.
 */
package com.gh.gamecenter.gamedetail.fuli

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DataCollectionUtils
import com.gh.common.util.DataUtils
import com.gh.common.util.NewsUtils
import com.gh.common.view.DrawableView
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.databinding.ItemGameDetailNewsBinding
import com.gh.gamecenter.entity.NewsEntity
import com.ghyx.game.R

class GameNewsAdapter(private val context: Context, val article: ArrayList<NewsEntity>, private val viewModel: FuLiViewModel?, private val mEntrance: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ItemGameDetailNewsBinding>(LayoutInflater.from(context), R.layout.item_game_detail_news, parent, false)
        return NewsViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return article.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsEntity = article[position]
        if (holder is NewsViewHolder) {
            holder.binding.newsTypeTv.text = newsEntity.type
            holder.binding.newsTitleTv.text = newsEntity.title
            // Entries typed "公告" get one gradient pair and every other type gets the other, both
            // with a 5f corner radius.
            if (newsEntity.type == "公告") {
                holder.binding.newsTypeTv.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_FFB749), ContextCompat.getColor(context, R.color.text_FF6D3C), 5f);
            } else {
                holder.binding.newsTypeTv.background = DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_3CB9FF), ContextCompat.getColor(context, R.color.theme), 5f);
            }
            // The listener captures the position from this bind and passes it to onNewsClicked
            // together with the list.
            holder.itemView.setOnClickListener {
                onNewsClicked(article, position)
            }
        }
    }

    private fun onNewsClicked(dataList: List<NewsEntity>, position: Int) {
        val entity = dataList[position]
        DataCollectionUtils.reportClickItem(context, "资讯攻略", "游戏详情", entity.title);
        // The event label joins the game name and the entry title with "+"; a null view model or
        // game interpolates as "null".
        DataUtils.reportMta(context, "游戏详情_新", "资讯攻略", "${viewModel?.game?.name}+${entity.title}");
        NewsUtils.recordRead(context, entity.id)
        // The entrance appends the game name and a 1-based list index, so the entry at position 2
        // is reported as "列表[3]".
        NewsDetailActivity.start(context, entity, "$mEntrance+(游戏详情[${viewModel?.game?.name}]:资讯攻略-列表[${position + 1}])")
    }

    internal class NewsViewHolder(var binding: ItemGameDetailNewsBinding) : RecyclerView.ViewHolder(binding.root)
}
