/*
 * Binds a game entity's server label into the included item's type badge, hiding the badge when
 * the entity has a test value or no label, then asks the item layout to re-measure.
 */
package com.fenrovio.assistant.fragment.game

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.view.DrawableView
import com.gh.gamecenter.databinding.GamePluggableItemBinding
import com.gh.gamecenter.entity.GameEntity

class GamePluggableViewHolder(val binding: GamePluggableItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {
    fun bindGameEntity(gameEntity: GameEntity) {
        val kaifuInfo = gameEntity.serverLabel
        val type = binding.gameItemIncluded.gameKaifuType
        // A test value takes priority over a server label, so the badge is hidden and its text
        // cleared even when a label exists.
        if (gameEntity.test != null) {
            type.visibility = View.GONE
            type.text = ""
        } else if (kaifuInfo != null) {
            type.visibility = View.VISIBLE
            type.text = kaifuInfo.value
            type.background = DrawableView.getServerDrawable(kaifuInfo.color)
        } else {
            type.visibility = View.GONE
        }

        binding.gameItemIncluded.gameItemLayout.requestLayout()
    }
}
