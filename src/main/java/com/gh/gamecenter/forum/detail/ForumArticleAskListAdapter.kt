/*
 * Shows a paged list of forum answers, articles or questions for one forum, with a loading footer
 * after the last entry. Every bind rebuilds the entity's nested question and its type from the
 * adapter's path, then fills in the forum id if it is blank. Tapping a row reports an event and
 * opens either the article or the question detail screen, chosen by that type. The paging state
 * kept by the base adapter (mEntityList, mLoadStatus, mLoadingState, mFooterHint) feeds both rows
 * and footer, and getSyncItem exposes entries by id for page syncing.
 */
package com.gh.gamecenter.forum.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.forum.home.ForumArticleAskItemViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R

class ForumArticleAskListAdapter(context: Context, val bbsId: String, val mEntrance: String, val path: String) : ListAdapter<AnswerEntity>(context), ISyncAdapterHandler {
    /**
     * Rows are matched by id alone, so two entries with the same id count as one item even when
     * their other fields differ.
     */
    override fun areItemsTheSame(oldItem: AnswerEntity?, newItem: AnswerEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Anything other than 101 gets an answer row, so only the footer type needs a check.
        return if (viewType != 101) {
            val binding = CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false))
            ForumArticleAskItemViewHolder(binding)
        } else {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            FooterViewHolder(view)
        }
    }

    // 101 is the footer, 100 a normal item
    override fun getItemViewType(position: Int): Int {
        // The footer always takes the last position; with 3 entities, itemCount is 4, positions 0
        // to 2 are rows and position 3 is the footer.
        return if (position == itemCount - 1) {
            101
        } else 100
    }

    override fun getItemCount(): Int {
        // An empty list shows nothing at all, not even the footer; otherwise one extra slot is
        // kept for it.
        return if (!mEntityList.isEmpty()) mEntityList.size + 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                val answerEntity = mEntityList[position]
                // The view holder reads question data from answerEntity.questions, so a new
                // Questions is built from the entry's own id, title and answer count on every
                // bind.
                val questions = Questions()
                questions.id = answerEntity.id ?: ""
                questions.title = answerEntity.articleTitle
                questions.answerCount = answerEntity.answerCount
                answerEntity.questions = questions
                // If path is neither "精华" nor "问答", the type already on the entity is kept, and
                // that type decides which detail screen the click opens.
                if (path == "精华") {
                    answerEntity.type = "community_article"
                }
                if (path == "问答") {
                    answerEntity.type = "question"
                }

                // Entries that come without a forum id take this adapter's bbsId.
                if (answerEntity.bbs.id.isEmpty()) {
                    answerEntity.bbs.id = bbsId
                }
                val vh = holder as ForumArticleAskItemViewHolder
                // The forum name is hidden, and the vote and comment row is stretched edge to edge
                // with no side margins.
                vh.binding.forumNameLl.visibility = View.GONE
                val params = vh.binding.includeVoteAndComment.layoutParams as LinearLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.leftMargin = 0
                params.rightMargin = 0
                vh.binding.includeVoteAndComment.layoutParams = params

                vh.bindAnswer(answerEntity, mEntrance, path)

                // The listener reads answerEntity.type when tapped, so it sees the type set a few
                // lines above.
                vh.itemView.setOnClickListener {
                    val entrance = BaseActivity.mergeEntranceAndPath(mEntrance, path)
                    if ("community_article" == answerEntity.type) {
                        MtaHelper.reportEvent(vh.eventName(entrance), vh.eventLabel(entrance), answerEntity.articleTitle + "（" + answerEntity.id + "）")
                        // Only "community_article" opens the article screen; every other type goes
                        // to the question screen.
                        mContext.startActivity(ArticleDetailActivity.getIntent(mContext, CommunityEntity(bbsId), answerEntity.id!!, mEntrance, path))
                    } else {
                        MtaHelper.reportEvent(vh.eventName(entrance), vh.eventLabel(entrance), answerEntity.articleTitle + "（" + answerEntity.id + "）")
                        mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, answerEntity.id, mEntrance, path))
                    }
                }
            }
            101 -> {
                val footerViewHolder = holder as FooterViewHolder
                // The footer is reset before being set up again, since a recycled holder may keep
                // an earlier state.
                footerViewHolder.resetState()
                footerViewHolder.initFooterViewHolder(mLoadStatus, mLoadingState, mFooterHint, R.string.ask_loadover_content_hint)
                footerViewHolder.itemView.setPadding(0, dpToPx(18f), 0, dpToPx(18f))
                footerViewHolder.hint.setTextSize(12f)
                footerViewHolder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
                footerViewHolder.lineLeft.setVisibility(View.GONE)
                footerViewHolder.lineRight.setVisibility(View.GONE)
            }
        }
    }

    override fun getSyncItem(index: Int): Pair<String, Any>? {
        // The footer's index, or any index past the list, yields null because it has no entity.
        if (index >= mEntityList.size) return null
        val answerEntity = mEntityList[index]
        return Pair(answerEntity.id ?: "", answerEntity)
    }
}
