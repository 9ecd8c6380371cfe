/*
 * Binds a GameEntity to a home game row: the data-binding variable, the brief text, the first tag
 * style, and a placeholder colour for the image.
 */
package com.gh.gamecenter.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.RandomUtils
import com.gh.gamecenter.databinding.HomeGameItemBinding
import com.gh.gamecenter.entity.GameEntity

class HomeGameItemViewHolder(val binding: HomeGameItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(game: GameEntity) {
        binding.gameEntity = game
        binding.gameBrief.text = game.brief

        // The tag view is shown only when tagStyle has entries, and only the name at index 0 is
        // displayed.
        binding.gameTags.visibility = if (game.tagStyle.isNotEmpty()) {
            binding.gameTags.text = game.tagStyle[0].name
            View.VISIBLE
        } else {
            View.GONE
        }

        val hierarchy = binding.gameImage.hierarchy
        try {
            // If parsing the configured colour string fails for any reason, the catch falls back
            // to a random placeholder colour.
            hierarchy.setPlaceholderImage(ColorDrawable(Color.parseColor(game.homeSetting.placeholderColor)))
        } catch (e: Throwable) {
            hierarchy.setPlaceholderImage(RandomUtils.randomPlaceholderColor())
        }

    }

}
