/*
 * Lists answers and articles, followed by a single footer row that shows the load status. The
 * footer sits at the last position, and getItemCount adds one for it only when the list is not
 * empty. Before binding, each article entry gets a Questions object carrying the article title, so
 * the shared answer row can show it. Clicks are routed by entry type: articles open the article
 * page, and other entries open the question page or the answer page. Each route passes
 * getSortLabel, which subclasses can override.
 */
package com.gh.gamecenter.qa.recommends.newest

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R

open class RecommendNewestAdapter(context: Context) : ListAdapter<AnswerEntity>(context), ISyncAdapterHandler {

    /**
     * Identity is by id only, so two null entries, or two entries whose ids are both null, compare
     * as the same.
     */
    override fun areItemsTheSame(oldItem: AnswerEntity?, newItem: AnswerEntity?) = oldItem?.id == newItem?.id

    /**
     * With 5 entries itemCount is 6, so position 5 is the footer and positions 0 to 4 are content.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return ITEM_FOOTER
        }
        return ITEM_CONTENT
    }

    open fun getSortLabel(): String {
        return "问答-推荐-按时间"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder
        when (viewType) {

            ITEM_FOOTER -> {
                val footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                holder = FooterViewHolder(footerView)
            }

            else -> {
                val itemView = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
                val binding = CommunityAnswerItemBinding.bind(itemView)
                holder = CommunityAnswerItemViewHolder(binding)
            }
        }
        return holder
    }

    /**
     * An empty list shows no rows at all, not even the footer, so this adapter displays no loading
     * or empty hint.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            ITEM_FOOTER -> {
                (holder as FooterViewHolder).let {
                    it.reset()
                    // loadStatus, emptyText and hintText come from ListAdapter state; the last
                    // argument is the text shown once loading is over.
                    it.bind(loadStatus, emptyText, hintText, R.string.ask_loadover_hint)
                }
            }

            else -> {
                val entity = mEntityList[position]
                // Changes the shared entity: every bind of an article replaces its questions with
                // a new object that holds only the title.
                if ("community_article" == entity.type) {
                    // 一个文章
                    val questions = Questions()
                    questions.title = entity.articleTitle
                    entity.questions = questions
                }
                val itemViewHolder = holder as CommunityAnswerItemViewHolder
                itemViewHolder.binding.let { binding ->
                    itemViewHolder.bindAnswer(entity, "", getSortLabel())
                    // For an article, tapping the title opens the article; otherwise it opens the
                    // parent question. Tapping elsewhere opens the article or the answer.
                    binding.questionTitleText.setOnClickListener {
                        if ("community_article" == entity.type) {
                            // 如果是文章
                            mContext.startActivity(ArticleDetailActivity.start(mContext, UserManager.getInstance().community, entity.id!!, "", getSortLabel()))
                        } else {
                            // 问题详情
                            val questions = entity.questions
                            // Uses the id of entity.questions, so this opens the question and not
                            // the answer itself.
                            mContext.startActivity(QuestionsDetailActivity.start(mContext, questions.id, "", getSortLabel()))
                        }
                    }
                    itemViewHolder.itemView.setOnClickListener {
                        if ("community_article" == entity.type) {
                            // 如果是文章
                            mContext.startActivity(ArticleDetailActivity.start(mContext, UserManager.getInstance().community, entity.id!!, "", getSortLabel()))
                        } else {
                            // 回答详情
                            mContext.startActivity(AnswerDetailActivity.start(mContext, entity.id, "", getSortLabel()))
                        }
                    }
                }
            }
        }
    }
    /**
     * Returns null past the end; otherwise it pairs the id, or an empty string if the id is null,
     * with the entity. For example, index 2 of 3 items gives (id, item).
     */
    override fun getSyncItem(index: Int) = if (index >= mEntityList.size) null else mEntityList[index].run { (id ?: "") to this }

    /**
     * Type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    companion object {
        const val ITEM_CONTENT = 100
        const val ITEM_FOOTER = 101
    }
}
