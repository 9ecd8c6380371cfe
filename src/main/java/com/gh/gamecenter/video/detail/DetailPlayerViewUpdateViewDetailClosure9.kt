/*
 * Click handler for the follow button on an author the viewer does not yet follow. A logged-out
 * viewer gets a login prompt and three "please log in" tracking records. A logged-in viewer with a
 * network connection sends a follow request through the view model. It then swaps the static icon
 * for a Lottie animation and records the follow only after the animation finishes.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.gh.common.util.LoginUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.doOnAnimationEnd
import com.gh.gamecenter.entity.VideoEntity
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.utils.NetworkUtils

private const val LOTTIE_ASSET = "lottie/follow.json"

/**
 * 点击关注按钮
 */
internal class DetailPlayerViewUpdateViewDetailClosure9(
    private val playerView: DetailPlayerView,
    private val videoEntity: VideoEntity
    ) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Clicks on an author already followed do nothing.
        if (!videoEntity.me.isFollower) {
            if (!LoginUtils.isLoggedIn()) {
                // The login callback is empty, so the follow is not retried after logging in; the
                // user must tap again.
                LoginUtils.requireLoginAndNavigate(playerView.context, playerView.mEntrance, object : LoginUtils.LoginCallback {
                    override fun onLogin() {}
                })
                playerView.recordMta("关注用户-请先登录")
                playerView.uploadVideoStreamingPlaying("关注用户-请先登录")
                TrackUtils2.trackEvent("视频详情", "关注用户-请先登录" , playerView.mCombinedTitleAndId)
                return
            } else {
                // Without a network the request is never sent and the icon stays unchanged.
                if (!NetworkUtils.isAvailable(playerView.context)) {
                    ToastUtils.showShortToast("网络错误")
                    return
                }
                // The request is sent before the animation starts, so the UI change does not wait
                // for the follow result.
                playerView.mViewModel?.follow(videoEntity)

                playerView.findViewById<LottieAnimationView>(R.id.attentionLottie).visibility = View.VISIBLE
                playerView.findViewById<ImageView>(R.id.attentionIv).visibility = View.GONE
                playerView.findViewById<LottieAnimationView>(R.id.attentionLottie).setAnimation(LOTTIE_ASSET)
                playerView.findViewById<LottieAnimationView>(R.id.attentionLottie).playAnimation()
                // The Lottie view is hidden and tracking recorded only once playback ends, so an
                // interrupted animation records nothing.
                playerView.findViewById<LottieAnimationView>(R.id.attentionLottie).doOnAnimationEnd {
                    playerView.findViewById<LottieAnimationView>(R.id.attentionLottie).visibility = View.GONE
                    playerView.recordMta("关注用户")
                    playerView.uploadVideoStreamingPlaying("关注用户")
                    TrackUtils2.trackEvent("视频详情", "关注用户", playerView.mCombinedTitleAndId)
                }
            }
        }
    }
}
