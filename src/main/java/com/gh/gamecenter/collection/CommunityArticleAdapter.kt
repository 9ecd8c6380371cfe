/*
 * Shows community articles for either the collection list or the browsing-history list, with one
 * footer row after the last article. Article rows are bound from mEntityList. Their click and
 * long-press actions call back into CommunityArticleViewModel to open the article, cancel the
 * favorite, mark it read or remove it from history. The footer shows the loading, network-error
 * and end-of-list state. getSyncItem exposes articles by id so synced pages can update them.
 */
package com.gh.gamecenter.collection

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.util.DialogHelper
import com.gh.common.util.DialogUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.ghyx.game.R

class CommunityArticleAdapter(context: Context, private val viewModel: CommunityArticleViewModel, private val entrance: String) :
        ListAdapter<ArticleEntity>(context), ISyncAdapterHandler {
    override fun areItemsTheSame(item1: ArticleEntity?, item2: ArticleEntity?): Boolean {
        // Items are matched by id only, so an article whose other fields change still counts as
        // the same item.
        return item1?.id == item2?.id
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, type 101, because getItemCount adds one row.
        // Every other position is an article, type 100.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 101) {
            viewHolder = FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            viewHolder = CommunityAnswerItemViewHolder(
                    CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)))
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows, not even the footer. Three articles give four rows.
        return if (mEntityList.size == 0) 0 else mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        var title = ""
        if (holder is CommunityAnswerItemViewHolder) {
            // Only the final position is the footer, so this index always stays below
            // mEntityList.size.
            val entity = mEntityList[position]
            // The title goes to bindArticle and to the detail screen. Only history rows get the
            // long-press dialog that deletes the record.
            if (viewModel.type == CommunityArticleFragment.Type.COLLECTION.value) {
                title = "我的收藏-文章列表"
            } else {
                title = "浏览记录-文章列表"
                holder.itemView.setOnLongClickListener {
                    DialogHelper.showDialog(holder.binding.root.context, "删除记录", "删除浏览记录将不可恢复，确定删除吗？",
                            "确定", "取消", {
                        viewModel.removeArticle(entity)
                    })
                    true
                }
            }

            holder.bindArticle(entity, entrance, title)
            holder.itemView.setOnClickListener {
                // An inactive article does not open. Instead the user is asked whether to cancel
                // the favorite.
                if (entity.active) {
                    mContext.startActivity(ArticleDetailActivity.newIntent(mContext, entity.community, entity.id, entrance, title))
                } else {
                    DialogUtils.showAlertDialog(mContext, "提示", "内容已被删除，是否取消收藏？", "取消收藏", "暂不",
                        DialogUtils.ConfirmListener {
                            viewModel.cancelFavorite(entity.community.id, entity.id)
                        }, null)
                }
                // The article is marked read locally and its hint hidden right away, then the
                // server is told. The flag stops repeat posts on later clicks, and this runs
                // whether or not the article opened.
                if (!entity.read) {
                    entity.read = true
                    holder.binding.unreadHint.visibility = View.GONE
                    viewModel.postCollectionArticleRead(entity.community.id, entity.id)
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer takes its loading, error and over flags from the adapter's current state.
            holder.initFooterViewHolder(viewModel, mIsLoading, isNetworkError(), mIsOver)
        }
    }

    override fun getSyncItem(position: Int): Pair<String, ArticleEntity>? {
        // The footer position, and anything past the list, has no sync item.
        if (position >= mEntityList.size) {
            return null
        }
        val entity = mEntityList[position]
        return Pair(entity.id, entity)
    }
}
