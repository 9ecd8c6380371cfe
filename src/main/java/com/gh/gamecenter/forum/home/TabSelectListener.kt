/*
 * Runs when a tab is selected: it resets the tab colours for that position at offset zero, shows
 * the edit button only on the first tab, and logs a click event for each tab.
 */
package com.gh.gamecenter.forum.home

import com.gh.common.util.BbsTracker
import com.gh.common.util.ForumNavigationHelper
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.databinding.CommunityTabBinding

internal class TabSelectListener(
    binding: CommunityTabBinding,
    private val fragment: CommunityHomeFragment,
    position: Int
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.getTextViewAndUpdateTabColors(position, 0F)
        fragment.binding?.communityEditBtn?.setGoneIf(position != 0)
        // Positions other than 0, 1 and 2 log nothing.
        when (position) {
            0 -> {
                BbsTracker.logEventSimpleAlt("click_for_you_tab")
            }
            1 -> {
                BbsTracker.logEventSimpleAlt("click_forum_tab")
            }
            2 -> {
                BbsTracker.logEventSimpleAlt("click_activity_tab")
            }
        }
        // The third tab also notifies the navigation helper, which receives the hosting activity.
        if (position == 2) {
            ForumNavigationHelper.logActivityTabSelected()
            ForumNavigationHelper.handleActivityTabSelected(fragment.requireActivity())
        }
    }
}
