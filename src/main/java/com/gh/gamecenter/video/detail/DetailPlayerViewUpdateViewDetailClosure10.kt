/*
 * Click handler that shares the current video. It records the click, builds a link and description
 * from mVideoEntity, and hands them to ShareUtils. A listener then reports a cancel or clears the
 * WeChat pulse on success.
 */
package com.gh.gamecenter.video.detail

import android.app.Activity
import android.view.View
import com.gh.common.util.ShareUtils
import com.gh.common.util.isPublishVersion

/**
 * 点击分享
 */
internal class DetailPlayerViewUpdateViewDetailClosure10(private val playerView: DetailPlayerView): View.OnClickListener {
    override fun onClick(v: View?) {
        playerView.recordMta("分享")
        // When mVideoEntity is null, the click only records the statistic and shares nothing.
        playerView.mVideoEntity?.let {
            val image = it.poster
            val description = "@${it.user.name} 在星游盒发布了游戏小视频，快点开看看吧"
            // Publish builds link to the short mobile page; other builds link to the resource
            // page, each keyed by the video id.
            var url = if (isPublishVersion()) {
                "https://m.vidhub.example/video/${it.id}"
            } else {
                "https://resource.vidhub.example/page/video_play/video/video.html?video=${it.id}"
            }
            // The context is cast to Activity, so the player view must sit in an Activity context
            // or this throws ClassCastException.
            ShareUtils.getInstance(playerView.context)
                .share(playerView.context as Activity, playerView, url, image,
                    it.title , description,
                    ShareUtils.ShareEntrance.video, it.id, object : ShareUtils.ShareActionListener {
                        override fun onCancel() {
                            playerView.uploadVideoStreamingPlaying("更多-取消分享")
                        }

                        override fun onSuccess(label: String) {
                            playerView.removeWechatAnimation()
                            // Only the SMS and copy-link results trigger the view model's share
                            // statistic.
                            if ("短信" == label || "复制链接" == label) {
                                playerView.mViewModel?.shareVideoStatistics(playerView.mVideoEntity)
                            }
                        }
                    })
        }
    }
}
