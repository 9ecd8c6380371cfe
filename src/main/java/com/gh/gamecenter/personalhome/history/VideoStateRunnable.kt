/*
 * Runs later to act on the auto player's current video: a nonzero time resumes it if paused, a
 * zero time releases it, and any thrown error is swallowed.
 */
package com.gh.gamecenter.personalhome.history

import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

class VideoStateRunnable(val autoPlayer: ArticleVideoAutoPlayer, val time: Long) : Runnable {
    override fun run() {
        try {
            if (time != 0L) {
                // Only a paused video is resumed; other states are left alone.
                if (autoPlayer.currentVideoView?.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    autoPlayer.currentVideoView?.startPlayback(true)
                }
            } else {
                autoPlayer.currentVideoView?.release()
            }
        } catch (ignore: Throwable) {

        }
    }
}
