/*
 * Shows a paged list of answer and article entries followed by one footer row, and opens the
 * matching detail screen when a row or its title is tapped. Item count, view type and binding all
 * treat the last position as the footer: getItemCount adds one to the list size, getItemViewType
 * marks that last position, and onBindViewHolder reads list entries only for the other positions.
 * Before binding, each article entry gets a Questions object carrying the article title, so the
 * shared answer view holder can show it as a title. getSyncItem exposes entries keyed by id and
 * returns null for the footer position.
 */
package com.gh.gamecenter.qa.column.detail.recommends

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R

class RecommendsAdapter(context: Context, private val entrance: String, private val path: String, private val specialColumn: SpecialColumn) : ListAdapter<AnswerEntity>(context), ISyncAdapterHandler<AnswerEntity?> {
    // 101: footer, 100: answer item
    override fun getItemViewType(position: Int): Int {
        // With 3 entries itemCount is 4, so position 3 is the footer and positions 0 to 2 are
        // entries.
        return if (position == itemCount - 1) {
            101
        } else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        holder = when (viewType) {
            // Any view type other than 101 also gets an answer holder.
            100 -> CommunityAnswerItemViewHolder(CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)))
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            else -> CommunityAnswerItemViewHolder(CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)))
        }
        return holder
    }

    override fun getItemCount(): Int {
        // A null or empty list yields zero rows, so the footer is not shown either.
        return if (list != null && list.isNotEmpty()) list.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommunityAnswerItemViewHolder) {
            val answerEntity = list[position]
            // The Questions object is stored on the entity itself and is rebuilt on every bind.
            if ("community_article" == answerEntity.type) {
                val questions = Questions()
                questions.title = answerEntity.articleTitle
                answerEntity.questions = questions
            }
            holder.bindAnswer(answerEntity, entrance, path)
            // Listeners are reset on every bind, so a recycled holder always opens the entity
            // bound last.
            holder.itemView.setOnClickListener {
                if ("community_article" == answerEntity.type) {
                    // Article entries must carry an id, because `!!` throws when it is null.
                    mContext.startActivity(ArticleDetailActivity.getIntent(mContext, UserManager.getInstance().community, answerEntity.id!!, entrance, path, specialColumn))
                } else {
                    mContext.startActivity(AnswerDetailActivity.getIntent(mContext, answerEntity.id, entrance, path, specialColumn))
                }
            }
            // For an answer, tapping the title opens its question, while tapping the row opens the
            // answer.
            holder.binding.questionTitleText.setOnClickListener {
                if ("community_article" == answerEntity.type) {
                    mContext.startActivity(ArticleDetailActivity.getIntent(mContext, UserManager.getInstance().community, answerEntity.id!!, entrance, path, specialColumn))
                } else {
                    val questions = answerEntity.questions
                    mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.id, entrance, path, specialColumn))
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.initLayout()
            // The footer's loading, empty and end states come from the texts kept by ListAdapter.
            holder.initFooterViewHolder(loadingText, emptyText, noMoreText, R.string.ask_loadover_hint)
        }
    }

    override fun getSyncItem(position: Int): Pair<String, AnswerEntity>? {
        // 布局的 itemCount 永远比集合的 size 多一

        if (position < list.size) {

            val entity = list[position]
            // An entry without an id is keyed by an empty string.
            return Pair(entity.id ?: "", entity)
        }

        return null
    }


}
