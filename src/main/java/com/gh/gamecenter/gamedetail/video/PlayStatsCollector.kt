/*
 * Builds a video play-tracking record from a TopVideoView and reports it through TrackUtils, and
 * the instance is meant to be called as a plain function. The play type, the positions in whole
 * seconds, the progress percentage and the cached file size are worked out on the calling thread.
 * Only the TrackUtils call is posted with MainThreadRunner.
 */
package com.gh.gamecenter.gamedetail.video

import com.gh.common.MainThreadRunner
import com.gh.common.util.TrackUtils
import com.gh.download.cache.VideoDownloadManager

internal class PlayStatsCollector(
    private val view: TopVideoView,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        // An attached orientation helper means full-screen play; without one, the label depends on
        // autoPlay.
        val type = if (!view.hasOrientationUtils()) {
            if (view.autoPlay) "自动播放" else "点击播放"
        } else "全屏播放"
        val currTime = view.currentPositionWhenPlaying / 1000
        val totalTime = view.duration / 1000
        // Both times are whole seconds, so 45 of 120 gives 37.5, reported as 37. A zero duration
        // gives 0 instead of dividing by zero.
        val progress = if (totalTime != 0) currTime.toFloat() / totalTime * 100 else 0f
        // A ratio of 0.0 means the size has not been computed yet. The byte count is turned into
        // MiB once and kept on the view, so 5,242,880 bytes gives 5.0. The `!!` throws if video is
        // null.
        if (view.ratio == 0.0) {
            view.ratio = VideoDownloadManager.getVideoSize(view.video!!.url) / 1024.0 / 1024.0
        }
        MainThreadRunner.runOnMainThread {
            TrackUtils.trackVideoPlay(
                source,
                view.video?.videoId,
                view.video?.title,
                view.viewModel?.gameEntity?.id,
                view.viewModel?.gameEntity?.name,
                type,
                view.videoPlayStatus(),
                view.ratio,
                totalTime,
                currTime.toInt(),
                progress.toInt()
            )
        }
    }
}
