/*
 * Lists articles for the editor to pick from, with a loading footer after the last one.
 * getItemViewType marks the final position as the footer (101) and every other position as an
 * article (100), and both view-holder methods branch on that type. Tapping an article puts it in a
 * result Intent and finishes the hosting Activity. The footer reads the loading, network-error and
 * finished flags kept by the base list adapter.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.collection.CollectionCommunityArticleViewHolder
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.ghyx.game.R

class ArticleAdapter(context: Context, private val mSource: String?) : com.gh.gamecenter.baselist.ListAdapter<ArticleEntity>(context) {

    /**
     * This relies on getItemCount adding one slot. With 3 articles the count is 4, so position 3
     * is the footer and positions 0 to 2 are articles.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            100 -> {
                val view = mLayoutInflater
                    .inflate(R.layout.collection_comunity_article_item, parent, false)
                val binding = CollectionComunityArticleItemBinding.bind(view)
                CollectionCommunityArticleViewHolder(binding)
            }

            else -> {
                // getItemViewType only produces 100 and 101, and any other type throws here.
                throw NullPointerException()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                val item = mEntityList[position]
                val viewHolder = holder as CollectionCommunityArticleViewHolder
                viewHolder.binding.article = item
                // The badge icon and name are shown or hidden together, so a recycled row never
                // keeps the previous user's badge.
                if (item.user.badge != null) {
                    viewHolder.binding.sdvUserBadge.visibility = View.VISIBLE
                    viewHolder.binding.tvBadgeName.visibility = View.VISIBLE
                    ImageUtils.display(viewHolder.binding.sdvUserBadge, item.user.badge!!.icon)
                    viewHolder.binding.tvBadgeName.text = item.user.badge!!.name
                } else {
                    viewHolder.binding.sdvUserBadge.visibility = View.GONE
                    viewHolder.binding.tvBadgeName.visibility = View.GONE
                }

                // Confirming the badge dialog reports two analytics events and then opens the
                // badge page for the article's author.
                viewHolder.binding.sdvUserBadge.setOnClickListener {
                    DialogUtils.showBadgeDialog(mContext, item.user.badge,
                        object : DialogUtils.ConfirmListener {
                            override fun onConfirm() {
                                MtaHelper.reportEvent(
                                    "进入徽章墙_用户记录", "插入文章-收藏文章列表", item.user.name + "（" + item.user.id + "）")
                                MtaHelper.reportEvent("徽章中心", "进入徽章中心", "插入文章-收藏文章列表")
                                DirectUtils.openBadge(mContext, item.user.id, item.user.name, item.user.icon)
                            }
                        })
                }
                // Tapping the badge name behaves exactly like tapping the icon.
                viewHolder.binding.tvBadgeName.setOnClickListener { viewHolder.binding.sdvUserBadge.performClick() }
                holder.itemView.setOnClickListener {
                    // If the context is not an Activity, the tap does nothing.
                    if (mContext is Activity) {
                        val intent = Intent()
                        // The extra key is the entity's simple class name, and the receiving
                        // screen must use that key to read it back.
                        intent.putExtra(ArticleEntity::class.java.simpleName, item)
                        (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                        (mContext as Activity).finish()
                    }
                }
            }

            101 -> {
                val footerViewHolder = (holder as FooterViewHolder)
                footerViewHolder.initItemPadding()
                // Depending on the base adapter's flags, this shows loading, an error, or the
                // end-of-list hint.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0, so no footer is drawn until at least one article exists.
        return if (mEntityList.isNullOrEmpty()) 0 else mEntityList.size + 1
    }
}
