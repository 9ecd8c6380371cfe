/*
 * Shows a paged list of articles as community answer rows followed by one loading footer, and
 * opens the article detail page on tap. The host context decides the page title string that tags
 * both the row binding and the detail intent. The community sent to the detail page comes from the
 * current user's community, not from the article. getSyncItem exposes each entry by id for page
 * syncing.
 */
package com.gh.gamecenter.qa.article

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.entity.Questions
import com.ghyx.game.R

class SimpleArticleListAdapter(context: Context) : ListAdapter<ArticleEntity>(context), ISyncAdapterHandler {

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer: with five articles itemCount is 6, and only position 5
        // is type 101.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType != 101) {
            val view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
            val binding = CommunityAnswerItemBinding.bind(view)
            viewHolder = CommunityAnswerItemViewHolder(binding)
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            viewHolder = FooterViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // An empty list yields zero items, so no footer appears without data.
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }

    override fun areItemsTheSame(data1: ArticleEntity?, data2: ArticleEntity?): Boolean {
        return data1?.id == data2?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding dispatches by view type and then casts, which relies on onCreateViewHolder
        // having built the matching holder for that type.
        when (getItemViewType(position)) {
            100 -> {
                (holder as CommunityAnswerItemViewHolder).let {
                    val item = mEntityList[position]
                    val questions = Questions()
                    questions.title = item.title
                    holder.bindArticle(item, "", getPageTitle())
                    holder.itemView.setOnClickListener {
                        mContext.startActivity(ArticleDetailActivity.getIntent(mContext, UserManager.getInstance().community, item.id, "", getPageTitle()))
                    }
                }
            }
            101 -> {
                (holder as FooterViewHolder).let {
                    it.initItemPadding()
                    it.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)
                }
            }
        }
    }

    fun getPageTitle(): String {
        // Inside SimpleArticleListActivity the list gets one title; in any other context it gets
        // the other.
        return if (mContext is SimpleArticleListActivity) "推荐入口-列表" else "全部-文章"
    }

    override fun getSyncItem(position: Int): Pair<String, Any>? {
        // Positions at or past the list size, which means the footer, have no sync item.
        if (position >= mEntityList.size) {
            return null
        }
        val item = mEntityList[position]
        return Pair(item.id, item)
    }
}
