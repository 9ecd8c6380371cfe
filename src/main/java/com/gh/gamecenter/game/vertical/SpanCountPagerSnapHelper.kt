/*
 * Rounds the page snap target down to the start of its column: with spanCount 3, a target of 7
 * becomes 7 - 1 = 6. NO_POSITION, or a spanCount of one or less, passes through unchanged.
 */
package com.gh.gamecenter.game.vertical

import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Pages a horizontal grid one column at a time: a column holds spanCount games, and a fling
 * settles on the first game of a column.
 */
class SpanCountPagerSnapHelper(val spanCount: Int) : PagerSnapHelper() {

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        val position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        if (position == RecyclerView.NO_POSITION || spanCount <= 1) return position
        return position - position % spanCount
    }
}
