/*
 * Binds a game's server-label chip (gameKaifuType). The chip is shown only when the game has no
 * test value and has a server label, and its background colour comes from that label.
 */
package com.gh.gamecenter.game

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.view.DrawableView
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity

class GameItemViewHolder(val binding: GameItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

   fun bindGame(gameEntity: GameEntity) {
       val label = gameEntity.serverLabel
       // A non-null test value overrides any server label: the chip is hidden and its text
       // cleared.
       if (gameEntity.test != null) {
            binding.gameKaifuType.visibility = View.GONE
            binding.gameKaifuType.text = ""
       } else {
            if (label != null) {
                binding.gameKaifuType.visibility = View.VISIBLE
                binding.gameKaifuType.text = label.value
                binding.gameKaifuType.background = DrawableView.getServerDrawable(label.color)
            } else {
                // This branch hides the chip but leaves its text as it was.
                binding.gameKaifuType.visibility = View.GONE
            }
       }

       // Requests a new layout pass for the name view after the chip's visibility may have
       // changed.
       binding.gameNameView.requestLayout()
    }

}
