/*
 * Binds a GameEntity to an image row, loading its picture at screen width minus 16dp with its
 * aspect ratio kept, and rounding corners when the row sits in a scrolling list.
 */
package com.gh.gamecenter.adapter.viewholder

import com.facebook.drawee.generic.RoundingParams
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.DisplayUtils
import com.gh.common.util.ImageUtils
import com.gh.gamecenter.databinding.GameImageItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class GameImageViewHolder(val binding: GameImageItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
    fun bindGame(entity: GameEntity, scrollingRecyclerView: Boolean = false) {
        binding.game = entity

        val context = binding.root.context
        // E.g. a 1080px-wide screen at density 3 gives 1080 − 48 = 1032px.
        val imageWidth = context.resources.displayMetrics.widthPixels - DisplayUtils.dip2px(context, 16F)

        if (scrollingRecyclerView) {
            // The corner radius is read from a dimension resource as whole pixels, then turned
            // into a float.
            val cornerRadius = binding.root.resources.getDimensionPixelSize(R.dimen.home_large_image_radius).toFloat()
            val roundingParams = RoundingParams.fromCornersRadius(cornerRadius)
            binding.gameImageIcon.hierarchy.roundingParams = roundingParams
        }

        ImageUtils.loadImageKeepRatio(binding.gameImageIcon, entity.image, imageWidth)
    }
}
