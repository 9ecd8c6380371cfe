/*
 * Shows a question's edit history as a list that ends in a footer row. getItemCount adds one slot
 * after the entities, and getItemViewType marks that last slot as 101. onCreateViewHolder inflates
 * either the footer or a bound history item to match. onBindViewHolder gives the footer the view
 * model and the loading, error and end flags. Item rows show the formatted time and open
 * HistoryDetailActivity for mQuestionId and the entry's id.
 */
package com.gh.gamecenter.qa.questions.edit.manager

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.NewsUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.QuestionHistoryItemBinding
import com.gh.gamecenter.qa.entity.QuestionHistoryEntity
import com.ghyx.game.R

class HistoryAdapter(context: Context, private val mViewModel: NormalListViewModel<QuestionHistoryEntity>, private val mQuestionId: String) : ListAdapter<QuestionHistoryEntity>(context) {

    override fun getItemViewType(position: Int): Int {
        // 101: footer, 100: history item
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 101) {
            val footerView: View = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            viewHolder = FooterViewHolder(footerView)
        } else {
            val itemView = mLayoutInflater.inflate(R.layout.question_history_item, parent, false)
            val bind = QuestionHistoryItemBinding.bind(itemView)
            viewHolder = HistoryItemViewHolder(bind)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // An empty list gives 0, so no footer shows on its own; three entries give 4 rows, with
        // the footer at index 3.
        return if (mEntityList.isEmpty()) 0 else mEntityList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(mViewModel, mIsLoading, mIsNetworkError, mIsOver)
        } else if (holder is HistoryItemViewHolder) {
            val entity = mEntityList[position]
            holder.binding.entity = entity
            holder.binding.questionHistoryItemTime.text = NewsUtils.getFormattedTime(entity.time)
            // The listener is set again on every bind, so a recycled view opens the entity it now
            // shows.
            holder.itemView.setOnClickListener {
                mContext.startActivity(HistoryDetailActivity.createIntent(mContext, mQuestionId, entity.id))
            }
        }
    }
}
