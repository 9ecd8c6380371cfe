/*
 * Builds and sends one video-playing tracking record for a given action and optional message. It
 * turns the player position and duration into whole seconds and a percent. It also lazily caches
 * the file size in megabytes, then posts the report to the main thread.
 */
package com.gh.gamecenter.video.detail

import com.gh.common.MainThreadRunner
import com.gh.common.util.TrackUtils
import com.gh.download.cache.VideoDownloadManager

/**
 * 上报视频播放统计
 */
internal class DetailPlayerViewUploadVideoStreamingPlayingClosure(
    private val playerView: DetailPlayerView,
    private val action: String,
    private val msg: String?) : Function0<Unit> {
    override fun invoke() {
        // Integer division drops milliseconds, e.g. 30999 ms becomes 30 s.
        val playSeconds = playerView.currentPositionWhenPlaying / 1000
        val totalSeconds = playerView.duration / 1000
        // For example, 30 of 120 seconds gives 25.0; a zero duration gives 0 instead of dividing
        // by zero.
        val playProgress = if (totalSeconds != 0)playSeconds.toFloat() / totalSeconds * 100 else 0F


        // The size is looked up only while unset, e.g. 5242880 bytes becomes 5.0 MB, then reused.
        if (playerView.mContentLength == 0.0) {
            // The player must have a video and a view model; otherwise the `!!` calls throw.
            playerView.mContentLength = VideoDownloadManager.getFileSize(playerView.mVideoEntity!!.url).toDouble().let {
                it / 1024 / 1024
            }
        }

        MainThreadRunner.runOnMainThread {
            TrackUtils.trackVideoPlaying(
                action,
                msg,
                playerView.mViewModel!!.path,
                playerView.mViewModel!!.entranceDetail,
                playerView.mVideoEntity!!.id,
                playerView.mViewModel!!.uuid,
                playerView.mContentLength,
                totalSeconds,
                playProgress.toInt(),
                playerView.videoPlayStatus()
            )
        }
    }
}
