/*
 * Holds the history item binding so HistoryAdapter can fill each row and attach its click.
 */
package com.gh.gamecenter.qa.questions.edit.manager

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.QuestionHistoryItemBinding

class HistoryItemViewHolder(val binding: QuestionHistoryItemBinding) :
    BaseRecyclerViewHolder<Any?>(binding.root)
