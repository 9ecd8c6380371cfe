package com.gh.gamecenter.qa.column.detail.hot

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R

class HotAdapter(context: Context,
                 private val mEntrance: String,
                 private val mPath: String,
                 private val mSpecialColumn: SpecialColumn
) :
    ListAdapter<AnswerEntity>(context), ISyncAdapterHandler {

    // 101 is the footer type, 100 a normal answer item
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer. For example, 3 entities give an item count of 4,
        // so position 3 gets type 101 and positions 0 to 2 get type 100.
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every type other than 101 is inflated as an answer row, so only the footer type needs
        // matching.
        return if (viewType != 101) {
            CommunityAnswerItemViewHolder(
                CommunityAnswerItemBinding.bind(
                    mLayoutInflater.inflate(
                        R.layout.community_answer_item,
                        parent,
                        false
                    )
                )
            )
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    /**
     * A null or empty list counts as 0 items, so no footer appears on its own. Otherwise one is
     * added for the footer, so 5 entities give 6.
     */
    override fun getItemCount() = if (mEntityList == null || mEntityList!!.isEmpty()) 0 else mEntityList!!.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommunityAnswerItemViewHolder) {
            val answerEntity = mEntityList!![position]
            // Article entries carry an article title and no question. A Questions object holding
            // that title is stored on the entity itself, so bindAnswer can fill the question title
            // area. This replaces the object each time the row is bound.
            if ("community_article" == answerEntity.type) {
                val questions = Questions()
                questions.title = answerEntity.articleTitle
                answerEntity.questions = questions
            }
            holder.bindAnswer(answerEntity, mEntrance, mPath)
            // A row click branches on the same type check as above. Articles go to the article
            // detail in the entity's article community, and everything else goes to the answer
            // detail.
            holder.itemView.setOnClickListener {
                if ("community_article" == answerEntity.type) {
                    mContext.startActivity(
                        ArticleDetailActivity.getIntent(
                            mContext,
                            CommunityEntity(answerEntity.articleCommunityId),
                            answerEntity.id!!,
                            mEntrance,
                            mPath, mSpecialColumn
                        )
                    )
                } else {
                    mContext.startActivity(
                        AnswerDetailActivity.getIntent(
                            mContext,
                            answerEntity.id,
                            mEntrance,
                            mPath,
                            mSpecialColumn
                        )
                    )
                }
            }
            // A title click opens the article for article entries. Otherwise it opens the question
            // detail using the id of the entity's questions object.
            holder.binding.questionTitleText.setOnClickListener {
                if ("community_article" == answerEntity.type) {
                    mContext.startActivity(
                        ArticleDetailActivity.getIntent(
                            mContext,
                            CommunityEntity(answerEntity.articleCommunityId),
                            answerEntity.id!!,
                            mEntrance,
                            mPath, mSpecialColumn
                        )
                    )
                } else {
                    val questions = answerEntity.questions
                    mContext.startActivity(
                        QuestionsDetailActivity.getIntent(
                            mContext,
                            questions.id,
                            mEntrance,
                            mPath,
                            mSpecialColumn
                        )
                    )
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer's look depends on the base adapter's loading, network-error and finished
            // flags. The end-of-list hint string is passed in as well.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)
        }
    }

    /**
     * Returns null for positions at or past the entity count, such as the footer position. An
     * entity with a null id is keyed by an empty string.
     */
    override fun getSyncItem(position: Int): Pair<String, AnswerEntity>? {
        if (position >= mEntityList!!.size) {
            return null
        }
        val entity = mEntityList!![position]
        val key = entity.id
        return Pair(key ?: "", entity)
    }
}
