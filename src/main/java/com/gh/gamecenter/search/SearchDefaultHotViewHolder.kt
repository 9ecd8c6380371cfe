package com.gh.gamecenter.search

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.SearchDefaultHotItemBinding

/**
 * 用于绑定 [SearchDefaultHotAdapter]
 */
class SearchDefaultHotViewHolder(val binding: SearchDefaultHotItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
