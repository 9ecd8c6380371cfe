/*
 * Holds the bound help_item layout for the adapter's rows.
 */
package com.gh.gamecenter.help

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.HelpItemBinding

class HelpItemViewHolder(val binding: HelpItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
