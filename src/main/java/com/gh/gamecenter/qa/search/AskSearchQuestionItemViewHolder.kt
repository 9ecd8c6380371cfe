/*
 * Wraps the data-bound layout of a question search item in a recycler view holder.
 */
package com.gh.gamecenter.qa.search

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.AskSearchQuestionItemBinding

class AskSearchQuestionItemViewHolder(val binding: AskSearchQuestionItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
}
