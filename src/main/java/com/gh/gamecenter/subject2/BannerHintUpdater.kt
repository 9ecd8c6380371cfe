/*
 * Highlights the hint dot for a page position. The position is wrapped by the number of dots, so
 * with 5 dots position 12 lights dot 2. That dot gets the up drawable and every other dot gets the
 * down one. With no dots, nothing runs.
 */
package com.gh.gamecenter.subject2

import android.widget.ImageView
import com.gh.gamecenter.databinding.GameViewpagerItemBinding
import com.ghyx.game.R

class BannerHintUpdater(private val binding: GameViewpagerItemBinding) : ((Int) -> Unit) {

    override fun invoke(it: Int) {
        (0 until binding.viewpagerLlHint.childCount).forEach { index ->
            if (index == it % binding.viewpagerLlHint.childCount) {
                (binding.viewpagerLlHint.getChildAt(index) as ImageView).setImageResource(R.drawable.oval_hint_up)
            } else {
                (binding.viewpagerLlHint.getChildAt(index) as ImageView).setImageResource(R.drawable.oval_hint_dn)
            }
        }
    }
}
