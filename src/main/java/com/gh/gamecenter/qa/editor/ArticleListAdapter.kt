/*
 * Binds articles for the insert-article picker, followed by one loading footer, and returns the
 * tapped article to the calling activity. Article rows show the author's badge when there is one,
 * and tapping the badge or its name opens a badge dialog that can lead to the author's badge share
 * page. The footer reflects the loading, loadFailed and listOver flags held by BaseListAdapter.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.collection.BindingViewHolder
import com.gh.gamecenter.databinding.CollectionComunityArticleItemBinding
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.ghyx.game.R

class ArticleListAdapter(context: Context, entrance: String?) :
    BaseListAdapter<ArticleEntity>(context) {

    override fun getItemCount(): Int {
        // A null or empty list yields no rows, not even the footer. Otherwise one extra slot holds
        // the footer, so 3 articles give 4 items with the footer at position 3.
        return if (dataList.isNullOrEmpty()) 0 else dataList.size + 1
    }

    // 100: article item, 101: footer
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer because getItemCount counts it, so article
        // positions run from 0 to dataList.size - 1.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                val articleHolder = holder as BindingViewHolder
                val article = dataList[position]
                articleHolder.binding.article = article
                // Both branches set visibility because holders are recycled. Without the GONE
                // branch, a row with no badge could keep the previous row's badge.
                if (article.user.badge != null) {
                    articleHolder.binding.apply {
                        sdvUserBadge.visibility = View.VISIBLE
                        tvBadgeName.visibility = View.VISIBLE
                        ImageUtils.loadImage(sdvUserBadge, article.user.badge!!.icon)
                        tvBadgeName.text = article.user.badge!!.name
                    }
                } else {
                    articleHolder.binding.apply {
                        sdvUserBadge.visibility = View.GONE
                        tvBadgeName.visibility = View.GONE
                    }
                }
                articleHolder.binding.sdvUserBadge.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The dialog gets the badge, which may be null. Confirming it records two
                        // tracking events that name this list, then opens the author's badge share
                        // page with their id, name and icon.
                        DialogUtils.showBadgeDialog(this@ArticleListAdapter.mContext, article.user.badge, object : DialogUtils.ConfirmCallback {
                            override fun onConfirm() {
                                TrackUtils2.trackEvent("进入徽章墙_用户记录", "插入文章-收藏文章列表", article.user.name + "（" + article.user.id + "）")
                                TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "插入文章-收藏文章列表")
                                AppRouter.openBadgeShare(mContext, article.user.id, article.user.name, article.user.icon)
                            }

                        })
                    }

                })

                // The name label forwards its click to the badge image, so both run the same
                // dialog logic.
                articleHolder.binding.tvBadgeName.setOnClickListener(ArticleBadgeClickListener(articleHolder))
                articleHolder.itemView.setOnClickListener {
                    // Only an Activity host can receive the result. The article goes into the
                    // intent under ArticleEntity's simple class name with RESULT_OK, and the
                    // activity finishes. With any other context the tap does nothing.
                    if (mContext is Activity) {
                        val intent = Intent().apply {
                            putExtra(ArticleEntity::class.java.simpleName, article)
                        }
                        (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                        (mContext as Activity).finish()
                    }
                }
            }
            101 -> {
                val footerHolder = (holder as FooterViewHolder)
                footerHolder.initItemPadding()
                footerHolder.initFooterViewHolder(loading, loadFailed, listOver)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            100 -> BindingViewHolder(CollectionComunityArticleItemBinding.bind(
                mLayoutInflater.inflate(R.layout.collection_comunity_article_item, parent, false)))
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview,
                parent, false))
            else -> throw  NullPointerException()
        }
    }

    private class ArticleBadgeClickListener(private val articleHolder: BindingViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            articleHolder.binding.sdvUserBadge.performClick()
        }
    }

}
