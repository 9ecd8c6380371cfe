/*
 * Shows a column's questions in a RecyclerView, followed by one footer row that reports loading,
 * failure or end-of-list state. getItemViewType marks the last position as the footer (101) and
 * the others as questions (100), and onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder then fills each row from mEntityList or from the mLoading, mFailed and mOver
 * flags. Each question row opens its detail screen with the entrance, path and column the adapter
 * was built with.
 */
package com.gh.gamecenter.qa.column.detail.unanswered

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityQuestionItemBinding
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.CommunityQuestionViewHolder
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R

class UnansweredAdapter(context: Context,
                        private val mEntrance: String,
                        private val mPath: String,
                        private val mSpecialColumn: SpecialColumn
) : ListAdapter<Questions>(context), ISyncAdapterHandler {
    /**
     * The footer is always at itemCount - 1. With 3 questions the count is 4, so position 3
     * returns 101 and positions 0 to 2 return 100.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder

        if (viewType == 101) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            holder = FooterViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.community_question_item, parent, false)
            holder = CommunityQuestionViewHolder(CommunityQuestionItemBinding.bind(view))
        }

        return holder
    }

    /**
     * An empty or null list gives 0 rows, so the footer appears only once at least one question
     * has loaded.
     */
    override fun getItemCount(): Int {
        return if (!mEntityList.isNullOrEmpty()) {
            mEntityList.size + 1
        } else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only question rows read mEntityList. The footer's position equals the list size, which
        // would be out of range there.
        if (holder is CommunityQuestionViewHolder) {
            val questions = mEntityList[position]
            holder.bindQuestion(questions, mEntrance, mPath)
            // The listener captures this row's question, so a tap opens that question's id.
            holder.itemView.setOnClickListener { v -> mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, questions.id, mEntrance, mPath, mSpecialColumn)) }
        } else if (holder is FooterViewHolder) {
            holder.prepareFooter()
            holder.bindFooter(mLoading, mFailed, mOver, R.string.ask_loadover_hint)
        }
    }

    /**
     * Pairs each question with its id so the sync handler can match items by id.
     */
    override fun getSyncItem(position: Int): Pair<String, Any>? {
        // Positions at or past mEntityList.size (the footer) have no question to sync.
        return if (position >= mEntityList.size) {
            null
        } else {
            val questions = mEntityList[position]
            Pair(questions.id, questions)
        }
    }

}
