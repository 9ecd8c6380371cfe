/*
 * Shows one user's articles in a RecyclerView, reusing the answer-item row layout for each article
 * and adding a single loading footer after them. The entrance and path strings given at
 * construction are passed to every row binding and every detail screen it opens. The diff
 * callbacks and getSyncItem let the base list and page syncing match entries.
 */
package com.gh.gamecenter.qa.article

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityMyAnswerItemBinding
import com.gh.gamecenter.qa.answer.MyAnswerViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.ghyx.game.R

class MyArticleAdapter(context: Context, private val mEntrance: String, private val mPath: String) : ListAdapter<ArticleEntity>(context), ISyncAdapterHandler {
    /**
     * The last position is always the footer (type 101): three articles give four items, so
     * positions 0 to 2 are type 100 and position 3 is type 101.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return 101
        }
        return 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any type other than 101 gets an article row, so type 100 is never checked explicitly.
        if (viewType != 101) {
            val view = mLayoutInflater.inflate(R.layout.community_my_answer_item, parent, false)
            val binding = CommunityMyAnswerItemBinding.bind(view)
            viewHolder = MyAnswerViewHolder(binding)
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            viewHolder = FooterViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // No footer is added while the list is empty, so an empty result shows nothing instead of
        // a lone footer.
        return if (mEntityList.size == 0) 0 else mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyAnswerViewHolder) {
            val data = mEntityList[position]
            holder.bindArticle(data, mEntrance)
            holder.itemView.setOnClickListener {
                // The detail page is chosen by the article's own community and id.
                mContext.startActivity(ArticleDetailActivity.getIntent(mContext, data.community, data.id, mEntrance, mPath))
            }
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)
            holder.initItemPadding()
        }
    }

    override fun areItemsTheSame(data1: ArticleEntity?, data2: ArticleEntity?): Boolean {
        return isSameArticleInstance(data1, data2)
    }

    override fun areContentsTheSame(data1: ArticleEntity?, data2: ArticleEntity?): Boolean {
        return isSameArticle(data1, data2)
    }


    protected fun isSameArticle(data1: ArticleEntity?, data2: ArticleEntity?): Boolean {
        return data1?.id == data2?.id
    }

    protected fun isSameArticleInstance(data1: ArticleEntity?, data2: ArticleEntity?): Boolean {
        return data1 == data2
    }

    override fun getSyncItem(position: Int): Pair<String, Any>? {
        // The footer position equals the list size, so it returns null instead of reading past the
        // end of the list.
        if (position >= mEntityList.size) {
            return null
        }
        val item = mEntityList[position]
        return Pair(item.id, item)
    }
}
