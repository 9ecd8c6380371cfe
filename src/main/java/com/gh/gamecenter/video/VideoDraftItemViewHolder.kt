/*
 * Exposes a video draft item's binding so an adapter can bind its views directly.
 */
package com.gh.gamecenter.video

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.VideoDraftItemBinding

class VideoDraftItemViewHolder(binding: VideoDraftItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
    val binding: VideoDraftItemBinding = binding
}
