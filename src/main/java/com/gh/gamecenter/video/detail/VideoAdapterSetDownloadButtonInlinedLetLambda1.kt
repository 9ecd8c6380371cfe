/*
 * Callback run when a video item's download button is used. It reads the button's current label.
 * The labels "下载" and "预约" each record and track their own event, using the item's title and id.
 * The label is then sent with the streaming upload.
 */
package com.gh.gamecenter.video.detail

import android.widget.TextView
import com.gh.common.util.SimpleCallback
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.VideoEntity
import com.ghyx.game.R

class VideoAdapterSetDownloadButtonInlinedLetLambda1 internal constructor(
    private val textView: TextView,
    private val game: GameEntity,
    private val adapter: VideoAdapter,
    private val videoView: DetailPlayerView,
    private val position: Int
) : SimpleCallback {

    override fun onCallback() {
        // The label is found by R.id.download_btn under textView, so textView or one of its
        // children must carry that id.
        when (textView.findViewById<TextView>(R.id.download_btn).text) {
            "下载" -> {
                videoView.recordMta("下载游戏")
                TrackUtils2.trackEvent(
                    "视频详情", "下载游戏", "${(adapter.videoList[position] as VideoEntity).title}（${(adapter.videoList[position] as VideoEntity).id}）"
                )
            }
            "预约" -> {
                videoView.recordMta("预约游戏")
                TrackUtils2.trackEvent(
                    "视频详情", "预约游戏", "${(adapter.videoList[position] as VideoEntity).title}（${(adapter.videoList[position] as VideoEntity).id}）"
                )
            }
        }
        // This runs for every label, including ones that match no branch above.
        videoView.uploadVideoStreamingPlaying("点击下载按钮", textView.findViewById<TextView>(R.id.download_btn).text.toString())
    }

}
