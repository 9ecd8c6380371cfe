/*
 * Holds a GameColumnCollectionItemBinding for a RecyclerView row, exposing it so the adapter can
 * bind data.
 */
package com.gh.gamecenter.adapter.viewholder

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.GameColumnCollectionItemBinding

class GameColumnCollectionItemViewHolder(val binding: GameColumnCollectionItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
