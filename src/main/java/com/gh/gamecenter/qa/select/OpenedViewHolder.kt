/*
 * Holds the bound view of one community selection list row.
 */
package com.gh.gamecenter.qa.select

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.CommunitySelectOpenedItemBinding

class OpenedViewHolder(val bind: CommunitySelectOpenedItemBinding) : BaseRecyclerViewHolder<Any>(bind.root)
