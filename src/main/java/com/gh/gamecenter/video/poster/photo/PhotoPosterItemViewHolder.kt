/*
 * Holds a photo item's binding so the adapter can reach its preview and check view.
 */
package com.gh.gamecenter.video.poster.photo

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.PhotoPosterItemBinding

class PhotoPosterItemViewHolder(val binding: PhotoPosterItemBinding) : BaseRecyclerViewHolder<Any>(binding.e())
