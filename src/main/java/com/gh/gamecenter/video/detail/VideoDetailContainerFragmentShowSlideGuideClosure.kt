/*
 * Shows the slide-up guide overlay. It sizes the animation at 195dp and centers it vertically on
 * the screen, then places the title directly below it. It plays the animation and hides the
 * overlay when it ends.
 */
package com.gh.gamecenter.video.detail

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.gh.common.util.DensityUtils
import com.gh.common.util.doOnAnimationEnd

class VideoDetailContainerFragmentShowSlideGuideClosure(val fragment: VideoDetailContainerFragment): Runnable {
    override fun run() {
        fragment.mBinding.guideRl.visibility = View.VISIBLE
        fragment.mBinding.guideTitle.text = "上滑查看下一个视频"
        val decode = fragment.requireContext().resources.displayMetrics.heightPixels
        val animationParams = fragment.mBinding.slideGuideAnimation.layoutParams as RelativeLayout.LayoutParams
        animationParams.height = DensityUtils.dpToPx(195f)
        // Centering uses the full screen height. Example: a 2000px screen with 195dp at 585px
        // gives 1000 - 292 = 708.
        animationParams.topMargin = decode / 2 - DensityUtils.dpToPx(195f) / 2
        // Reassigning layoutParams makes the view apply the new height and margin.
        fragment.mBinding.slideGuideAnimation.layoutParams = animationParams
        val guideTitleParams = fragment.mBinding.guideTitle.layoutParams as RelativeLayout.LayoutParams
        // The title starts at the animation's bottom edge, which is 708 + 585 = 1293 in that
        // example.
        guideTitleParams.topMargin = animationParams.topMargin + DensityUtils.dpToPx(195f)
        fragment.mBinding.guideTitle.gravity = Gravity.CENTER
        fragment.mBinding.guideTitle.layoutParams = guideTitleParams
        fragment.mBinding.slideGuideAnimation.setAnimation("lottie/slide_guide.json")
        fragment.mBinding.slideGuideAnimation.playAnimation()
        // Passing this lets the end callback reach the fragment's binding.
        fragment.mBinding.slideGuideAnimation.doOnAnimationEnd(SlideGuideAnimationEnd(this))
    }
}
