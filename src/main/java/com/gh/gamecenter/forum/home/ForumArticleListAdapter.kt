/*
 * Feeds ArticleEntity items from BaseListAdapter into ForumArticleAskItemViewHolder through
 * bindArticle, with the last adapter position held by a footer styled from the list's loading,
 * failed and finished flags. A row click reports a stat event and opens the article detail page.
 * getSyncItem hands out items by id for ISyncAdapterHandler.
 */
package com.gh.gamecenter.forum.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.ghyx.game.R

/**
 * The community article feed: one row per article plus the load-state footer.
 */
class ForumArticleListAdapter(context: Context,
                              val mEntrance: String,
                              val path: String) : BaseListAdapter<ArticleEntity>(context), ISyncAdapterHandler {

    override fun areItemsTheSame(oldItem: ArticleEntity?, newItem: ArticleEntity?): Boolean {
        // Items match by id alone, so an updated article with the same id counts as the same item;
        // two null items also match.
        return oldItem?.id == newItem?.id
    }

    override fun getItemViewType(position: Int): Int {
        // The count adds one slot after the data, so with 3 articles the count is 4, positions 0
        // to 2 return 100 and position 3 returns 101 for the footer.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                //footerView
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(footerView)
            }

            else -> {
                val itemView = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
                val itemBinding = CommunityAnswerItemBinding.bind(itemView)
                ForumArticleAskItemViewHolder(itemBinding)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing at all, footer included, so no load state is visible until
        // the first item arrives.
        return if (dataList.isEmpty()) 0 else dataList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            101 -> {
                val footViewHolder = holder as FooterViewHolder
                // The whole footer state is set on each bind, so state from a recycled footer
                // does not carry over.
                footViewHolder.initFooterViewHolder(loading, loadFailed, listOver, R.string.ask_loadover_content_hint)
                // The footer is restyled by hand with 18dp top and bottom padding, a 12sp grey
                // hint and no side lines; lineLeft and lineRight may be null, so they are reached
                // with safe calls.
                footViewHolder.itemView.setPadding(0, 18f.dpToPx(), 0, 18f.dpToPx())
                footViewHolder.hint.textSize = 12f
                footViewHolder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
                footViewHolder.lineLeft?.visibility = View.GONE
                footViewHolder.lineRight?.visibility = View.GONE
            }

            else -> {
                val articleViewHolder = holder as ForumArticleAskItemViewHolder
                val data = dataList[position]
                // The community is rebuilt from bbs on each bind, and the click handler below
                // passes it on to the detail page.
                data.community = CommunityEntity(data.bbs.id, data.bbs.name)
                articleViewHolder.bindArticle(data, mEntrance, path)
                holder.itemView.setOnClickListener {
                    val path2 = BaseActivity.mergeEntranceAndPath(mEntrance, path)
                    // The tab is computed when the click happens, not when the row is bound.
                    val position = articleViewHolder.toTabEntrance(path2)
                    MtaHelper.reportEvent("论坛首页", position, "${data.title}（${data.id}）")
                    // The detail page gets an empty entrance and the raw path, not the merged path
                    // used for the stat event.
                    mContext.startActivity(ArticleDetailActivity.newIntent(mContext, data.community, data.id, "", path))
                }
            }
        }
    }

    override fun getSyncItem(index: Int): Pair<String, Any>? {
        // An index past the data, such as the footer's position, yields null instead of throwing.
        if (index >= dataList.size) return null
        val entity = dataList[index]
        return Pair(entity.id, entity)
    }
}
