/*
 * Chooses which list video plays once a scroll settles. The list passes each row's video entity
 * and the visible range to updateVisibleRange, then forwards scroll-state changes to
 * onScrollStateChanged. That method scans the range, stops the old player and starts the new one.
 * The playing position and player live here and are cleared by reset or stopCurrent. A stopped
 * video leaves its position in the companion store, which every instance shares.
 */
package com.gh.gamecenter.forum.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.NetworkUtils2
import com.gh.gamecenter.entity.ForumVideoEntity

/**
 * Plays the first fully visible video of a list once scrolling stops (on Wi-Fi) and stops the one
 * that scrolled away. An item holds two players: horizontalVideoId for landscape videos and
 * verticalVideoId for portrait ones; only the visible one is played. topOffset pixels at the top
 * of the list count as covered.
 */
class ArticleVideoAutoPlayer(
    private val horizontalVideoId: Int,
    private val verticalVideoId: Int,
    private val topOffset: Int
) {

    /** List position of the item whose video plays, -1 when none. */
    var playingPosition = -1
        private set

    /**
     * The player that is running now, null when none; stopCurrent releases it before it is
     * replaced.
     */
    var currentVideoView: ArticleItemVideoView? = null
        private set

    private var videos: List<ForumVideoEntity?>? = null
    /**
     * With first 0 and last -1, the range 0..-1 is empty, so no video is scanned before the first
     * updateVisibleRange.
     */
    private var firstVisible = 0
    private var lastVisible = -1

    /**
     * The video of each list position (null where a row has none) and the visible positions.
     */
    fun updateVisibleRange(videos: List<ForumVideoEntity?>?, firstVisible: Int, lastVisible: Int) {
        this.videos = videos
        this.firstVisible = firstVisible
        this.lastVisible = lastVisible
    }

    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a settled list is scanned; drags and flings leave the current video alone.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val list = videos ?: return
        if (firstVisible < 0) return
        // The first row that passes every check below wins, so the topmost playable video plays.
        for (position in firstVisible..lastVisible) {
            val video = list.getOrNull(position) ?: continue
            // Videos with no url, or still pending or failed, are never started.
            if (video.url.isEmpty() || video.status == "pending" || video.status == "fail") continue
            // A position the layout manager has not laid out yields null and is skipped.
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            val videoView = findVisibleVideoView(itemView) ?: continue
            if (!isFullyVisible(videoView, recyclerView)) continue
            // The same video keeps playing; another one stops before this one starts.
            if (position == playingPosition && videoView === currentVideoView) return
            stopCurrent()
            // The old video is stopped even off Wi-Fi, but a new one starts only on Wi-Fi.
            if (NetworkUtils2.isWifi(recyclerView.context)) {
                playingPosition = position
                currentVideoView = videoView
                videoView.startPlayback(true)
            }
            // The scan ends at the first fully visible candidate, whether or not it started.
            return
        }
        // No playable video is fully visible any more.
        currentVideoView?.let {
            // The loop found no candidate, so the current player stops only once it is no longer
            // fully visible.
            if (!isFullyVisible(it, recyclerView)) stopCurrent()
        }
    }

    /**
     * Forgets the playing video (after its player was released or the list reloaded).
     */
    fun reset() {
        playingPosition = -1
        currentVideoView = null
    }

    private fun stopCurrent() {
        currentVideoView?.let {
            // The resume position is keyed by the MD5 of the url at playingPosition in the current
            // list, and is saved before release so the player can still report it.
            savePlayRecord(com.gh.common.util.Md5Utils.md5String(videos?.getOrNull(playingPosition)?.url), it.getCurrentPosition())
            it.release()
        }
        reset()
    }

    private fun findVisibleVideoView(itemView: View): ArticleItemVideoView? {
        val horizontal = itemView.findViewById<View>(horizontalVideoId)
        // The landscape player is checked first; the portrait one is used only when the landscape
        // one is not VISIBLE.
        if (horizontal is ArticleItemVideoView && horizontal.visibility == View.VISIBLE) return horizontal
        val vertical = itemView.findViewById<View>(verticalVideoId)
        if (vertical is ArticleItemVideoView && vertical.visibility == View.VISIBLE) return vertical
        return null
    }

    private fun isFullyVisible(view: View, recyclerView: RecyclerView): Boolean {
        if (!view.isShown) return false
        val rect = Rect()
        // A view with no part on screen has no visible rect and counts as not visible.
        if (!view.getGlobalVisibleRect(rect)) return false
        val listRect = Rect()
        recyclerView.getGlobalVisibleRect(listRect)
        // Visible height must equal the full height, so any clipping fails, and the top must sit
        // below the covered band. Example: list top 200, topOffset 100, video top 250 gives 250 <
        // 300, so it is not fully visible.
        return rect.height() >= view.height && rect.top >= listRect.top + topOffset
    }

    /**
     * Where each video was left, keyed by the MD5 of its url, so it can resume there.
     */
    open class VideoPlayRecordStore {
        /**
         * Held in memory only, so records last as long as the process.
         */
        private val records = HashMap<String, Long>()

        fun savePlayRecord(key: String?, position: Long) {
            if (key == null) return
            // Both reads and writes lock on the map itself, so callers on any thread see whole
            // updates; a null key is ignored.
            synchronized(records) { records[key] = position }
        }

        /** The saved position, 0 when there is none. */
        fun getPlayRecord(key: String?): Long {
            if (key == null) return 0L
            return synchronized(records) { records[key] ?: 0L }
        }
    }

    /**
     * The companion object is the store, so savePlayRecord and getPlayRecord are one shared map
     * reachable from any instance or through the class name.
     */
    companion object : VideoPlayRecordStore()
}
