/*
 * Turns Q&A search results into rows, using one row layout for both questions and community
 * articles. getItemViewType gives the last position to the footer and tells articles from
 * questions by the entity's type string. bindItemViewHolder fills both kinds from the same holder
 * fields but reads different data and opens different screens. getSyncItem exposes each entity
 * paired with its id.
 */
package com.gh.gamecenter.qa.search.newest

import android.content.Context
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.ImageUtils
import com.gh.common.util.NumberUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.SearchNewestEntity
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.ghyx.game.R

class NewestAdapter(context: Context, entrance: String, path: String, viewModel: NormalListViewModel<SearchNewestEntity>) : BaseAskSearchAdapter<SearchNewestEntity>(context, entrance, path, viewModel) {

    /**
     * The footer test comes first because the last position has no entity behind it. With 3
     * entities and an itemCount of 4, position 3 returns 101 before mEntityList is indexed.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // last position is the footer
            position == itemCount - 1 -> {
                101
            }
            // community article
            mEntityList[position].type == "community_article"-> {
                203
            }
            // question
            else -> 200
        }
    }

    /**
     * Every view type gets the same ask_search_item layout and AskSearchNormalItemViewHolder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false)
        return AskSearchNormalItemViewHolder(view)
    }

    /**
     * Binds only view types 200 and 203; any other type, such as the footer, is left unchanged.
     */
    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 200){
            val viewHolder = holder as AskSearchNormalItemViewHolder
            val item = mEntityList[position]
            val question = item.question
            //图片和视频
            if (question.videos.isNotEmpty()) {
                viewHolder.mImageContainer.visibility = View.VISIBLE
                viewHolder.mVideoDuration.visibility = View.VISIBLE
                viewHolder.mVideoDuration.text = question.videos[0].duration
                ImageUtils.display(viewHolder.mImage, question.videos[0].poster)
            } else if (question.images.isNotEmpty()) {
                viewHolder.mImageContainer.visibility = View.VISIBLE
                viewHolder.mVideoDuration.visibility = View.GONE
                ImageUtils.display(viewHolder.mImage, question.images[0])
            } else {
                viewHolder.mImageContainer.visibility = View.GONE
                viewHolder.mVideoDuration.visibility = View.GONE
            }
            viewHolder.mAnswerCount.visibility = View.GONE
            // Counts go through NumberUtils.formatCount before being inserted into the string
            // resources.
            viewHolder.mAnswerCount.text = mContext.getString(R.string.ask_answer_count, NumberUtils.formatCount(question.count.answer))
            viewHolder.mVoteCount.text = mContext.getString(R.string.ask_vote_count, NumberUtils.formatCount(question.count.vote))
            // highlight runs on the raw title and brief, and Html.fromHtml then renders the result
            // as styled text.
            viewHolder.mTitle.text = Html.fromHtml(highlight(question.title))
            viewHolder.mContent.text = Html.fromHtml(highlight(question.brief))

            // The title opens the question itself, while the rest of the row opens answer detail
            // for the row's own answer id.
            viewHolder.mTitle.setOnClickListener {
                openQuestionsDetail(question)
            }

            holder.itemView.setOnClickListener {
                openAnswerDetail(item.id)
            }
        }  else if (getItemViewType(position) == 203){
            val viewHolder = holder as AskSearchNormalItemViewHolder
            val item = mEntityList[position]
            //图片和视频
            if (item.videos.isNotEmpty()) {
                viewHolder.mImageContainer.visibility = View.VISIBLE
                viewHolder.mVideoDuration.visibility = View.VISIBLE
                viewHolder.mVideoDuration.text = item.videos[0].duration
                ImageUtils.display(viewHolder.mImage, item.videos[0].poster)
            } else if (item.images.isNotEmpty()) {
                viewHolder.mImageContainer.visibility = View.VISIBLE
                viewHolder.mVideoDuration.visibility = View.GONE
                ImageUtils.display(viewHolder.mImage, item.images[0])
            } else {
                viewHolder.mImageContainer.visibility = View.GONE
                viewHolder.mVideoDuration.visibility = View.GONE
            }
            viewHolder.mAnswerCount.visibility = View.GONE
            // The answer-count text for an article is filled from the comment count, because
            // articles are shown in the question layout.
            viewHolder.mAnswerCount.text = mContext.getString(R.string.ask_answer_count, NumberUtils.formatCount(item.count.comment))
            viewHolder.mVoteCount.text = mContext.getString(R.string.ask_vote_count, NumberUtils.formatCount(item.count.vote))
            viewHolder.mTitle.text = Html.fromHtml(highlight(item.title))
            viewHolder.mContent.text = Html.fromHtml(highlight(item.brief))

            // Unlike question rows, the title gets no listener of its own, so a tap anywhere on
            // the row opens the article.
            holder.itemView.setOnClickListener {
                openArticleDetail(item.id)
            }
        }
    }

    /**
     * Positions at or beyond the entity list, such as the footer index, return null. Any other
     * position returns the entity paired with its id.
     */
    override fun getSyncItem(position: Int): Pair<String, Any>? {
        return if (position >= mEntityList.size) null else mEntityList[position].run { Pair(id, this) }
    }
}
