/*
 * Holder that keeps its inflated concern binding so an adapter can reach the row's views directly.
 */
package com.gh.gamecenter.qa.recommends

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.AskRecommendsItemConcernBinding

class RecommendConcernItemViewHolder(val binding: AskRecommendsItemConcernBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
}
