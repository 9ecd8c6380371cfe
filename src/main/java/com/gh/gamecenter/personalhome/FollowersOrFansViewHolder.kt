/*
 * Holds the generated item binding so the adapter can reach each row's views.
 */
package com.gh.gamecenter.personalhome

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.FollowersOrFansItemBinding

class FollowersOrFansViewHolder(val binding: FollowersOrFansItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
