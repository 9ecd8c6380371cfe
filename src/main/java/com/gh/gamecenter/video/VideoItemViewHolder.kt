/*
 * A recycler view holder that only keeps a video item's binding so callers can fill its views.
 */
package com.gh.gamecenter.video

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.VideoNewItemBinding

class VideoItemViewHolder(
    val binding: VideoNewItemBinding
) : BaseRecyclerViewHolder<Any>(binding.root)
