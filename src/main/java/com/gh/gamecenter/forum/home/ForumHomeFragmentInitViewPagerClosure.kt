/*
 * Passes a selected page index to the banner adapter's setCurrentPosition, serving as an (Int) ->
 * Unit callback.
 */
package com.gh.gamecenter.forum.home

internal class ForumHomeFragmentInitViewPagerClosure(private val adapter: ForumBannerPageAdapter) : (Int) -> Unit {

    override fun invoke(position: Int) {
        selectPage(position)
    }

    fun selectPage(position: Int) {
        adapter.setCurrentPosition(position)
    }
}
