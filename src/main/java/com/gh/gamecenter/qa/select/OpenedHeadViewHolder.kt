/*
 * Holds the bound header view of a community selection list.
 */
package com.gh.gamecenter.qa.select

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.CommunitySelectOpenedHeadItemBinding

class OpenedHeadViewHolder(val bind: CommunitySelectOpenedHeadItemBinding) : BaseRecyclerViewHolder<Any>(bind.root)
