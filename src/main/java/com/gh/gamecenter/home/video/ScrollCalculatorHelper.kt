package com.gh.gamecenter.home.video

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView

/**
 * Auto-plays the video of the home list: when the list comes to rest, the first row in the visible
 * range whose video view (id playId) is fully on screen below rangeTop starts playing, and a
 * playing video that has left the screen is released.
 */
class ScrollCalculatorHelper(private val playId: Int, private val rangeTop: Int) {

    /** Adapter position of the playing row, -1 when none plays. */
    var position = -1

    var currentView: AutomaticVideoView? = null

    private var firstVisible = 0
    private var lastVisible = -1

    fun updateVisibleRange(items: List<*>?, first: Int, last: Int) {
        firstVisible = first
        lastVisible = if (items == null) -1 else last
    }

    fun handleScrollState(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(recyclerView)
        }
    }

    private fun playVideo(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager ?: return
        currentView?.let {
            if (!isFullyVisible(it)) {
                it.release()
                currentView = null
                position = -1
            }
        }
        if (firstVisible < 0) return
        for (i in firstVisible..lastVisible) {
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            val player = itemView.findViewById<AutomaticVideoView>(playId) ?: continue
            if (player.visibility != android.view.View.VISIBLE || !isFullyVisible(player)) continue
            if (player === currentView && player.isInPlayingState) return
            currentView?.release()
            currentView = player
            position = i
            player.startPlayLogic()
            return
        }
    }

    private fun isFullyVisible(view: android.view.View): Boolean {
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) return false
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] >= rangeTop && rect.height() >= view.height
    }

    companion object {
        @JvmStatic
        fun savePosition(key: String, position: Long) {
            HomeVideoPositionHelper.savePosition(key, position)
        }

        @JvmStatic
        fun getSavedPosition(key: String): Long {
            return HomeVideoPositionHelper.getSeekPosition(key)
        }
    }
}
