/*
 * Wraps an ItemUserCommentHistoryBinding so an adapter can bind a user's comment history entries.
 */
package com.gh.gamecenter.adapter.viewholder

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.ItemUserCommentHistoryBinding

class UserCommentHistoryItemViewHolder(val binding: ItemUserCommentHistoryBinding) : BaseRecyclerViewHolder<Any>(binding.root)
