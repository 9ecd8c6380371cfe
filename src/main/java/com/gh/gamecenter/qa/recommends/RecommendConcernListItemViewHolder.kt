/*
 * Holder that keeps the concern list item binding so RecommendConcernAdapter can set data and
 * click handlers.
 */
package com.gh.gamecenter.qa.recommends

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.AskRecommendsConcernListItemBinding

class RecommendConcernListItemViewHolder(val binding: AskRecommendsConcernListItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
}
