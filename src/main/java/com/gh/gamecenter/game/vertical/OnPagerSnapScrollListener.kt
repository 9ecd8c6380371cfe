/*
 * Calls back with the current page each time scrolling comes to rest on a different page, deriving
 * the page from the snap helper's snap view.
 */
package com.gh.gamecenter.game.vertical

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.ceil

class OnPagerSnapScrollListener(
    private val snapHelper: SpanCountPagerSnapHelper,
    private val onPageChangeListener: (position: Int) -> (Unit)
) :
    RecyclerView.OnScrollListener() {

    /**
     * Starts at -1 so the first idle state always reports.
     */
    private var lastPage = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)

        val page = if (snapView != null && layoutManager != null) {
            // The position is integer-divided by spanCount: position 7 with span 3 gives page 2.
            // With no snap view, the page is 0.
            ceil(
                (layoutManager.getPosition(snapView) / snapHelper.spanCount).toDouble()
            ).toInt()
        } else {
            0
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPage != page) {
            lastPage = page
            onPageChangeListener(page)
        }
    }
}
