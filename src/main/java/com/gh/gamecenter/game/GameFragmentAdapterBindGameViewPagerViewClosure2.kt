/*
 * Serves as a page-change callback for a view pager item, receiving the current position and
 * updating the row of ImageView dots in viewpagerLlHint so that one dot shows oval_hint_up and the
 * rest show oval_hint_dn.
 */
package com.gh.gamecenter.game

import android.widget.ImageView
import com.gh.gamecenter.databinding.GameViewpagerItemBinding
import com.ghyx.game.R

internal class GameFragmentAdapterBindGameViewPagerViewClosure2(private val binding: GameViewpagerItemBinding) : (Int) -> Unit {
    override fun invoke(position: Int) = updateViewPagerHint(position)

    // Highlights the hint dot matching the current page
    fun updateViewPagerHint(position: Int) {
        val ll = binding.viewpagerLlHint
        for (i in 0 until ll.childCount) {
            // The modulo maps any position onto the dots, so with 3 dots position 7 lights dot 1.
            // With zero children the loop never runs, so the division is never reached.
            if (i == position % ll.childCount) {
                (ll.getChildAt(i) as ImageView).setImageResource(R.drawable.oval_hint_up)
            } else {
                (ll.getChildAt(i) as ImageView).setImageResource(R.drawable.oval_hint_dn)
            }
        }
    }
}
