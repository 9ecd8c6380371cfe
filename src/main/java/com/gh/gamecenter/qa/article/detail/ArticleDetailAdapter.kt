/*
 * Extends the article comment adapter with a row that shows the article content. View type 801
 * inflates that row through data binding and keeps the new holder in contentViewHolder. Any other
 * view type is created by the base adapter. When binding, content rows get their item's
 * articleDetail, filter rows read the article from the view model, and every other holder is bound
 * by the base adapter. An INIT load status sets the loading flags directly instead of going
 * through the base handling.
 */
package com.gh.gamecenter.qa.article.detail

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding
import com.ghyx.game.R

class ArticleDetailAdapter(context: Context,
                           private val detailViewModel: ArticleDetailViewModel,
                           type: BaseArticleDetailCommentAdapter.AdapterType,
                           entrance: String) : BaseArticleDetailCommentAdapter(context, detailViewModel, type, entrance) {
    /**
     * Null until a row of type 801 has been created, and afterwards it holds the most recently
     * created content holder.
     */
    var contentViewHolder: ArticleDetailContentViewHolder? = null

    override fun updateLoadStatus(status: LoadStatus?) {
        // INIT starts a fresh load, so the error and finished flags are cleared and loading is set
        // without calling the base method.
        if (status == LoadStatus.INIT) {
            isLoadError = false
            isLoadOver = false
            isLoading = true
        } else {
            super.updateLoadStatus(status)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        holder = when (viewType) {
            // article content item
            801 -> {
                val contentViewBinding: ViewDataBinding = DataBindingUtil.inflate(mLayoutInflater, R.layout.item_article_detail_content, parent, false)
                // also stores the new holder while still returning it from the when branch.
                ArticleDetailContentViewHolder(contentViewBinding as ItemArticleDetailContentBinding, detailViewModel).also { contentViewHolder = it }
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleDetailContentViewHolder) {
            // The !! means a content row whose item has a null articleDetail throws a
            // NullPointerException here.
            holder.bindView(itemDataList[position].articleDetail!!)
        } else if (holder is ArticleDetailCommentFilterViewHolder) {
            // The filter row ignores position and binds the article entity held by the view model.
            holder.bindFilter(detailViewModel.getArticleDetailEntity())
        } else {
            super.onBindViewHolder(holder, position)
        }
    }
}
