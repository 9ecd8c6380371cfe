/*
 * Wraps a HelpCategoryItemBinding as a view holder whose item type is Any, and exposes the binding
 * to callers.
 */
package com.gh.gamecenter.help

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.HelpCategoryItemBinding

class HelpCategoryViewHolder(val binding: HelpCategoryItemBinding) :
    BaseRecyclerViewHolder<Any>(binding.root)
