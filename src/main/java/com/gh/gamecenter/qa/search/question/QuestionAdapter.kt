/*
 * Binds question search results into list rows for the ask search screen, building on the shared
 * search adapter. Rows are matched by id when the list is diffed. Each row shows the highlighted
 * title rendered as HTML and a formatted answer count, and a tap opens the question detail through
 * the base class.
 */
package com.gh.gamecenter.qa.search.question

import android.content.Context
import android.text.Html
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.NumberUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.search.AskSearchQuestionItemViewHolder
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.ghyx.game.R

class QuestionAdapter(context: Context, entrance: String, path: String,
                      viewModel: NormalListViewModel<Questions>)
    : BaseAskSearchAdapter<Questions>(context, entrance, path, viewModel) {

    /**
     * Two rows count as the same item when their ids match; two null items also match, since null
     * == null is true.
     */
    override fun areItemsTheSame(oldItem: Questions?, newItem: Questions?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AskSearchQuestionItemBinding.bind(mLayoutInflater.inflate(R.layout.ask_search_question_item, parent, false))
        return AskSearchQuestionItemViewHolder(binding)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AskSearchQuestionItemViewHolder) {
            val questions = mEntities[position]
            val bindingHolder = holder as AskSearchQuestionItemViewHolder
            // The highlighted title is parsed as HTML, so any markup returned by highlight is
            // rendered as styling rather than shown as text.
            bindingHolder.binding.questionsTitle.text = Html.fromHtml(highlight(questions.title))
            bindingHolder.binding.questionsAnswerCount.text = "${NumberUtils.formatCount(questions.count.answer)} 回答"
            holder.itemView.setOnClickListener { openQuestionsDetail(questions) }
        }
    }

    /**
     * Question rows supply no sync pair; null is returned for every position.
     */
    override fun getSyncItem(position: Int): Pair<String, Any>? {
        return null
    }
}
