/*
 * Shows community answers and articles in a list that ends with a loading footer, and exposes its
 * items to page sync by position. getItemCount adds one slot after the entities when the list is
 * non-empty, getItemViewType marks that last slot as 101 for the footer, and onBindViewHolder
 * binds every other position as an answer row with click handlers that open article, question or
 * answer detail screens. getSyncItem reads the same entity list, so its indices match adapter
 * positions below the footer.
 */
package com.gh.common.syncpage.example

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

class ExampleAdapter(context: Context) : ListAdapter<AnswerEntity>(context), ISyncAdapterHandler {

    /**
     * Items count as the same when their ids are equal; two null ids also count as equal.
     */
    override fun areItemsTheSame(old: AnswerEntity?, new: AnswerEntity?): Boolean {
        return old?.id == new?.id
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer only because getItemCount appends one slot: with 3
        // entities, positions 0 to 2 get 100 and position 3 gets 101.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }

            else -> {
                val view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
                CommunityAnswerItemViewHolder(CommunityAnswerItemBinding.bind(view))
            }
        }
    }

    /**
     * An empty entity list shows no footer either, so the adapter has no rows at all.
     */
    override fun getItemCount(): Int {
        return if (mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            101 -> {
                (holder as FooterViewHolder).apply {
                    initItemPadding()
                    // The footer's text follows the inherited status, blank and failure texts,
                    // with a fixed load-over hint.
                    initFooterViewHolder(mStatus, mBlankText, mFailureText, R.string.ask_loadover_hint)
                }
            }
            else -> {
                val item = mEntityList[position]
                // Articles carry no question, so one is built from the article title before
                // binding; this writes into the entity itself and is repeated on every bind.
                if ("community_article" == item.type) {
                    val questions = Questions()
                    questions.title = item.articleTitle
                    item.questions = questions
                }
                (holder as CommunityAnswerItemViewHolder).apply {
                    val binding = this.binding
                    bindAnswer(item, "", sortTitle)

                    // Title taps open the article for articles and the question otherwise, while
                    // row taps below open the article or the answer.
                    binding.questionTitleText.setOnClickListener {
                        if ("community_article" == item.type) {
                            // item.id!! throws if an article entity has no id.
                            mContext.startActivity(
                                ArticleDetailActivity.getIntent(
                                    mContext,
                                    UserManager.getInstance().community,
                                    item.id!!,
                                    "",
                                    sortTitle
                                )
                            )
                        } else {
                            // Non-article items rely on the questions object already on the
                            // entity; only articles get one built above.
                            val questions = item.questions
                            mContext.startActivity(
                                QuestionsDetailActivity.getIntent(
                                    mContext,
                                    questions.id,
                                    "",
                                    sortTitle
                                )
                            )
                        }
                    }

                    itemView.setOnClickListener {
                        if ("community_article" == item.type) {
                            mContext.startActivity(
                                ArticleDetailActivity.getIntent(
                                    mContext,
                                    UserManager.getInstance().community,
                                    item.id!!,
                                    "",
                                    sortTitle
                                )
                            )
                        } else {
                            mContext.startActivity(
                                AnswerDetailActivity.getIntent(
                                    mContext,
                                    item.id,
                                    "",
                                    sortTitle
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 实现 ISyncAdapterHandler: 按 position 返回 Pair(id, item)
     */

    override fun getSyncItem(index: Int): Pair<String, Any>? {
        // Indices at or past the entity count, such as the footer position, return null.
        if (index >= mEntityList.size) {
            return null
        }

        val item = mEntityList[index]
        // A missing id becomes an empty-string key.
        return Pair(item.id ?: "", item)
    }

    /**
     * Passed as the same label to bindAnswer and to every detail intent opened from this adapter.
     */
    val sortTitle: String
        get() = "\u95ee\u7b54-\u63a8\u8350-\u6309\u65f6\u95f4"
}
