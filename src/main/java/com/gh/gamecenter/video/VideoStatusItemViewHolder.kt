/*
 * A recycler view holder that only keeps a video status item's binding so callers can fill its
 * views.
 */
package com.gh.gamecenter.video

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.VideoStatusItemBinding

class VideoStatusItemViewHolder(
    val binding: VideoStatusItemBinding
) : BaseRecyclerViewHolder<Any>(binding.root)
