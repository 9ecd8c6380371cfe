/*
 * Handles a tap that opens a video item in fullscreen. Taps during a pull-to-refresh are ignored,
 * and the entry is only logged and reported when getIsLand() returns 0. The inline player then
 * hides its buttons and the orientation is switched. The fullscreen player is given the adapter's
 * context, view model, the item at position and the mute state.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.VideoEntity
import com.shuyu.gsyvideoplayer.utils.OrientationUtils

internal class VideoAdapterOnBindViewHolderInlinedLetLambda2(
    private val mOrientationUtils: OrientationUtils,
    private val adapter: VideoAdapter,
    private val videoView: DetailPlayerView,
    private val position: Int
): View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.refreshLayout.isRefreshing) return
        // When getIsLand() is not 0, the reporting is skipped but every step below still runs.
        if (mOrientationUtils.getIsLand() == 0) {
            videoView.recordMta("进入全屏")
            TrackUtils2.trackEvent(
                "视频详情", "进入全屏", "${(adapter.videoList[position] as VideoEntity).title}（${(adapter.videoList[position] as VideoEntity).id}）"
            )
            videoView.uploadVideoStreamingPlaying("全屏")
        }
        videoView.hideAllButton(true)
        mOrientationUtils.resolveByClick()
        // Each setup call uses a safe cast, so a returned player of another type is left
        // unconfigured.
        videoView.startWindowFullscreen(adapter.mContext, true, true).apply {
            (this as? DetailPlayerView)?.observeVolume(adapter.mContext as AppCompatActivity)
            (this as? DetailPlayerView)?.setViewModel(adapter.mViewModel)
            (this as? DetailPlayerView)?.hideAllButton(true)
            (this as? DetailPlayerView)?.updateViewDetail(adapter.videoList[position] as VideoEntity)
            (this as? DetailPlayerView)?.updateMuteStatus()
            // 5 is the player's paused state: carry the position over and resume
            if ((this as? DetailPlayerView)?.currentState == 5) {
                (this as DetailPlayerView).currentPosition = videoView.currentPosition
                this.onVideoResume()
            }
        }
    }

}
