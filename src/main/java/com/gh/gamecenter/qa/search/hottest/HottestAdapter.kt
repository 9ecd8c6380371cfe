/*
 * Turns a list of SearchHottestEntity results into rows with different layouts. getItemViewType
 * picks a type from the entity's type and topSearchType fields, createItemViewHolder inflates the
 * matching layout, and bindItemViewHolder fills the row by checking the holder's class. Articles,
 * answers and unknown kinds share one general holder, so binding checks the view type again to
 * choose between the article branch and the question branch. Clicks open an article, answer,
 * question, column or special column, passing the entity's id.
 */
package com.gh.gamecenter.qa.search.hottest

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.NumberUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding
import com.gh.gamecenter.databinding.CommunitySearchColummItemBinding
import com.gh.gamecenter.databinding.CommunitySearchSpecialColummItemBinding
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.entity.SearchHottestEntity
import com.gh.gamecenter.qa.search.AskSearchNormalItemViewHolder
import com.gh.gamecenter.qa.search.AskSearchQuestionItemViewHolder
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.ghyx.game.R

/**
 * 搜索热门的问题回答文章专栏
 */
class HottestAdapter(context: Context,
                     entrance: String,
                     path: String,
                     viewModel: NormalListViewModel<SearchHottestEntity>) : BaseAskSearchAdapter<SearchHottestEntity>(context, entrance, path, viewModel) {

    companion object {
        private const val TYPE_COLUMM = 202
        private const val TYPE_SPECIAL_COLUMM = 201
        private const val TYPE_ARTICLE = 203
        private const val TYPE_QUESTION = 204
    }

    /**
     * Items match only when the whole entities are equal, not just their ids.
     */
    override fun areItemsTheSame(oldItem: SearchHottestEntity, newItem: SearchHottestEntity): Boolean {
        return oldItem == newItem
    }

    /**
     * The last position always reports type 101 without reading mEntityList. Every other position
     * is mapped from its entity.
     */
    override fun getItemViewType(position: Int): Int {
        // 最后一项
        if (position == itemCount - 1) {
            return 101
        }
        val hottest = mEntityList[position]

        // type "community_article" wins over topSearchType, so such an entity is always laid out
        // as an article, whatever its topSearchType.
        if (hottest.type == "community_article") {
            return TYPE_ARTICLE
        }

        // Any value not listed, for example "answer", falls to 200, which gets the general item
        // layout and is bound by the question branch below.
        return when (hottest.topSearchType) {
            "question" -> TYPE_QUESTION
            "community_column" -> TYPE_COLUMM
            "community_article" -> TYPE_ARTICLE
            "community_special_column" -> TYPE_SPECIAL_COLUMM
            else -> 200
        }
    }

    /**
     * TYPE_ARTICLE and the fallback inflate the same layout and holder class, so
     * bindItemViewHolder cannot tell them apart by holder alone.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
        //自定义专栏
            TYPE_SPECIAL_COLUMM -> {
                val binding = CommunitySearchSpecialColummItemBinding
                        .bind(mLayoutInflater.inflate(R.layout.community_search_special_columm_item, parent, false))
                SpecialColumnViewHolder(binding)
            }
        //普通专栏
            TYPE_COLUMM -> {
                val binding = CommunitySearchColummItemBinding.bind(mLayoutInflater.inflate(R.layout.community_search_columm_item, parent, false))
                ColumnViewHolder(binding)
            }
        //文章
            TYPE_ARTICLE -> {
                val view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false)
                AskSearchNormalItemViewHolder(view)
            }
            TYPE_QUESTION -> {
                val binding = AskSearchQuestionItemBinding.bind(mLayoutInflater.inflate(R.layout.ask_search_question_item, parent, false))
                AskSearchQuestionItemViewHolder(binding)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.ask_search_item, parent, false)
                AskSearchNormalItemViewHolder(view)
            }
        }
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val hottest = mEntityList[position]
        // Every media branch sets both the image container and the duration visibility, because
        // recycled holders keep whatever the last bound entity left there.
        if (holder is AskSearchNormalItemViewHolder) {
            holder.mVoteCount.text = mContext.getString(R.string.ask_vote_count, NumberUtils.formatCount(hottest.count.vote))
            holder.mContent.text = Html.fromHtml(highlight(hottest.brief))
            // A video takes precedence over images: the first video's poster and duration are
            // shown and any images are ignored.
            if (hottest.videos.isNotEmpty()) {
                //带有视频的处理
                holder.mImageContainer.visibility = View.VISIBLE
                holder.mVideoDuration.visibility = View.VISIBLE
                holder.mVideoDuration.text = hottest.videos[0].duration
                ImageUtils.display(holder.mImage, hottest.videos[0].poster)
            } else if (hottest.images.isNotEmpty()) {
                //带有图片的处理
                holder.mImageContainer.visibility = View.VISIBLE
                holder.mVideoDuration.visibility = View.GONE
                ImageUtils.display(holder.mImage, hottest.images[0])
            } else {
                holder.mImageContainer.visibility = View.GONE
                holder.mVideoDuration.visibility = View.GONE
            }

            // The general holder serves both article and fallback rows, so the view type is
            // computed again here to choose the branch.
            if (getItemViewType(position) == TYPE_ARTICLE) {//文章列表项
                val h = SpannableString(Html.fromHtml(highlight(hottest.title)))
                // Only topSearchType "community_article" gets the icon and margin; an entity
                // matched through type alone is laid out as an article but shows no icon.
                if (hottest.topSearchType == "community_article") {
                    applyLeadingMargin(h)
                    holder.mTypeIcon.visibility = View.VISIBLE
                    holder.mTypeIcon.setImageResource(R.drawable.search_article_icon)
                } else {
                    holder.mTypeIcon.visibility = View.GONE
                }
                holder.mTitle.text = h
                holder.mAnswerCount.visibility = View.GONE
                holder.mAnswerCount.text = mContext.getString(R.string.ask_answer_count, NumberUtils.formatCount(hottest.count.comment))
                holder.itemView.setOnClickListener { openArticle(hottest.id) }
            } else {//问题列表项
                // In this branch the title and the title click use the nested question, while a
                // click anywhere else on the row opens the answer by the entity's own id. For
                // example, a topSearchType "answer" entity maps to 200, gets the answer icon, and
                // opens its answer when the row body is tapped.
                val questions = hottest.question
                val h = SpannableString(Html.fromHtml(highlight(questions.title)))
                if (hottest.topSearchType == "answer") {
                    applyLeadingMargin(h)
                    holder.mTypeIcon.visibility = View.VISIBLE
                    holder.mTypeIcon.setImageResource(R.drawable.search_answer_icon)
                } else {
                    holder.mTypeIcon.visibility = View.GONE
                }
                holder.mTitle.text = h
                holder.mAnswerCount.visibility = View.GONE
                holder.mAnswerCount.text = mContext.getString(R.string.ask_answer_count, NumberUtils.formatCount(hottest.count.answer))

                holder.mTitle.setOnClickListener {
                    openQuestion(questions)
                }
                holder.itemView.setOnClickListener { openAnswer(hottest.id) }
            }
        } else if (holder is HottestAdapter.ColumnViewHolder) {
            holder.binding.searchHottest = (hottest)
            holder.itemView.setOnClickListener { openColumn(hottest.id) }
        } else if (holder is HottestAdapter.SpecialColumnViewHolder) {
            holder.binding.hottestEntity = hottest
            holder.itemView.setOnClickListener { openSpecialColumn(hottest.id) }
        } else if (holder is AskSearchQuestionItemViewHolder) {
            // Question rows always indent the title and show the hint icon, without checking
            // topSearchType.
            val h = SpannableString(Html.fromHtml(highlight(hottest.title)))

            applyLeadingMargin(h)

            holder.binding.run {
                questionHintIcon.visibility = View.VISIBLE
                questionsTitle.text = h
                questionsAnswerCount.text = "${NumberUtils.formatCount(hottest.count.answer)} 回答"
            }
            holder.itemView.setOnClickListener {
                openQuestion(Questions(hottest.id))
            }
        }
    }

    /**
     * Indents only the first line of the span by 60dp, converted to pixels, and later lines by 0,
     * so the title's first line makes room whenever a type icon is shown beside it.
     */
    private fun applyLeadingMargin(span: SpannableString) {
        val length = span.length
        span.setSpan(LeadingMarginSpan.Standard(DisplayUtils.dip2px(60f), 0), 0, length, 0)
    }

    /**
     * Returns the entity's id and the entity itself for indexes inside the list, and null
     * otherwise: with 5 entities, index 4 gives the last pair and index 5 gives null.
     */
    override fun getSyncItem(index: Int): Pair<String, Any>? {
        return if (index < mEntityList.size) {
            val hottest = mEntityList[index]
            Pair(hottest.id, hottest)
        } else {
            null
        }
    }

    /**
     * Both column holders only expose their binding; bindItemViewHolder hands the whole entity to
     * the layout's data binding.
     */
    class ColumnViewHolder(val binding: CommunitySearchColummItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
    class SpecialColumnViewHolder(val binding: CommunitySearchSpecialColummItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
}
