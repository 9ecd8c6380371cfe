/*
 * Wraps a UserHomeAmwayItemBinding, exposing it so an adapter can bind each row.
 */
package com.gh.gamecenter.adapter.viewholder

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.UserHomeAmwayItemBinding

class UserHomeAmwayItemViewHolder(val binding: UserHomeAmwayItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
