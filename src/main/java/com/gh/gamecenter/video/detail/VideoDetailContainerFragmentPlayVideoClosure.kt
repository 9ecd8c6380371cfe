/*
 * A Runnable that refreshes a player view's mute status; a null view does nothing.
 */
package com.gh.gamecenter.video.detail

internal class VideoDetailContainerFragmentPlayVideoClosure(private val videoView : DetailPlayerView?) : Runnable {

    override fun run() {
        videoView?.updateMuteStatus()
    }
}
