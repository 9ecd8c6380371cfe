/*
 * Runs as an animation-end callback and ignores its Animator argument. It swaps the share icon to
 * the WeChat drawable and scales it back to full size over 250 ms. Only after that does it build
 * an endlessly pulsing scale set. That set is stored in the player view's weChatAnimate field, so
 * other player code can reach it later.
 */
package com.gh.gamecenter.video.detail

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.gh.common.util.doOnEnd
import com.ghyx.game.R

/**
 * 为微信分享添加动画
 */
internal class DetailPlayerViewPlayWechatAnimationClosure(private val playerView: DetailPlayerView) : Function1<Animator?, Unit> {
    override fun invoke(it: Animator?) {
        playerView.findViewById<ImageView>(R.id.shareIv).setImageDrawable(ContextCompat.getDrawable(playerView.context, R.drawable.ic_video_detail_share_wechat))
        val animate = playerView.findViewById<ImageView>(R.id.shareIv).animate()
                .scaleX(1f)
                .scaleY(1f)
        animate.setDuration(250)
        animate.doOnEnd {
            val scaleXAnimation = ObjectAnimator.ofFloat(playerView.findViewById<ImageView>(R.id.shareIv), "scaleX", 1f, 0.90f, 1f)
            // With INFINITE repeats, each 1500 ms cycle goes 1 → 0.90 → 1 until weChatAnimate is
            // cancelled elsewhere.
            scaleXAnimation.repeatCount = ObjectAnimator.INFINITE
            val scaleYAnimation = ObjectAnimator.ofFloat(playerView.findViewById<ImageView>(R.id.shareIv), "scaleY", 1f, 0.90f, 1f)
            scaleYAnimation.repeatCount = ObjectAnimator.INFINITE
            playerView.weChatAnimate = AnimatorSet()
            // The X and Y animators run together so the icon shrinks uniformly.
            playerView.weChatAnimate?.play(scaleXAnimation)?.with(scaleYAnimation)
            playerView.weChatAnimate?.duration = 1500
            playerView.weChatAnimate?.start()
        }
        animate.start()
    }
}
