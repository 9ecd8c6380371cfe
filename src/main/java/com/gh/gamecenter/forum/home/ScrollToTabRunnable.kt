/*
 * Moves the tab pager to the stored page index without a scroll animation when the runnable is
 * executed.
 */
package com.gh.gamecenter.forum.home

import com.gh.gamecenter.databinding.CommunityTabBinding

internal class ScrollToTabRunnable(
    private val binding: CommunityTabBinding,
    fragment: CommunityHomeFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        binding.viewPager.setCurrentItem(position, false)
    }
}
