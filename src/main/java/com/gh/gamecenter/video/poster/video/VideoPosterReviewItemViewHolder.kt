/*
 * Holds the preview item's binding so the adapter can reach its views directly.
 */
package com.gh.gamecenter.video.poster.video

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.VideoPosterPreviewItemBinding

class VideoPosterReviewItemViewHolder(val binding: VideoPosterPreviewItemBinding) : BaseRecyclerViewHolder<Any>(binding.root)
