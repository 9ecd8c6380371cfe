/*
 * Wraps a SearchGameFooterBinding, exposing it for an adapter to fill the search footer.
 */
package com.gh.gamecenter.adapter.viewholder

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.SearchGameFooterBinding

class SearchGameFooterViewHolder(val binding: SearchGameFooterBinding) : BaseRecyclerViewHolder<Any>(binding.root)
