/*
 * Interpolates tab title size and colour while the pager scrolls between two pages. It then passes
 * the same position and offset to the home fragment for its own colour update.
 */
package com.gh.gamecenter.forum.home

import com.gh.common.util.roundToDecimals
import com.gh.gamecenter.databinding.CommunityTabBinding
import com.gh.gamecenter.forum.home.CommunityHomeFragment.Companion.textColorPrimary as FOCUSED_TEXT_COLOR
import com.gh.gamecenter.forum.home.CommunityHomeFragment.Companion.textColorSecondary as UNFOCUSED_TEXT_COLOR
import com.gh.gamecenter.forum.home.CommunityHomeFragment.Companion.tabTextSize as UNFOCUSED_TEXT_SIZE
import androidx.core.graphics.ColorUtils
import kotlin.math.abs

internal class TabScrollListener(
    binding: CommunityTabBinding,
    private val fragment: CommunityHomeFragment,
    position: Int
) : (Int, Float, Int) -> Unit {
    override fun invoke(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The last tab has no right-hand neighbour to blend towards, so only the fragment update
        // runs.
        if ((position + 1) != fragment.tabViews.size) {
            fragment.tabViews[position] // previous
                .apply {
                    // Both tabs share the 4-unit growth and the colour blend: at offset 0.25 the
                    // left tab gets the unfocused size plus 3 and 75% focused colour, and the
                    // right tab gets plus 1 and 25%.
                    textSize = (UNFOCUSED_TEXT_SIZE + (1 - positionOffset) * 4)
                        .roundToDecimals(1)
                    setTextColor(ColorUtils.blendARGB(UNFOCUSED_TEXT_COLOR, FOCUSED_TEXT_COLOR, 1 - positionOffset))
                }
            fragment.tabViews[position + 1] // next
                .apply {
                    textSize = (UNFOCUSED_TEXT_SIZE + 4 * positionOffset)
                        .roundToDecimals(1)
                    setTextColor(ColorUtils.blendARGB(UNFOCUSED_TEXT_COLOR, FOCUSED_TEXT_COLOR, positionOffset))
                }
            // Tabs two or more places from position are reset to unfocused size and colour if
            // their size still differs.
            fragment.tabViews.forEachIndexed { index, it ->
                if (abs(index - position) >= 2 && it.textSize != UNFOCUSED_TEXT_SIZE) {
                    it.textSize = UNFOCUSED_TEXT_SIZE
                    it.setTextColor(UNFOCUSED_TEXT_COLOR)
                }
            }
        }
        fragment.getTextViewAndUpdateTabColors(position, positionOffset)
    }

}
