/*
 * Shows the double-tap guide centred on the screen, if the visible item still equals mLastPosition
 * when it runs. It centres a 68dp Lottie view vertically and puts a centred caption 16dp below it.
 * Then it plays double_click_guide.json and hides the overlay when the animation ends. It uses the
 * whole display height, not the video view's position.
 */
package com.gh.gamecenter.video.detail

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.gh.common.util.DensityUtils
import com.gh.common.util.doOnAnimationEnd

internal class VideoDetailContainerFragmentShowDoubleClickGuideClosure(private val fragment: VideoDetailContainerFragment) : Runnable {

    override fun run() {
        /*  二次校验  */
        val position = fragment.findVisibleItemPosition()
        // The visible item is checked again at run time, so a scroll since mLastPosition was set
        // skips the guide.
        if (position != fragment.mLastPosition) {
            return
        }

        fragment.mBinding.guideRl.visibility = View.VISIBLE
        fragment.mBinding.guideTitle.text = "双击点个赞"

        val screenHeight = fragment.requireContext().resources.displayMetrics.heightPixels
        val slideGuide = fragment.mBinding.slideGuideAnimation
        val slideParams = slideGuide.layoutParams as RelativeLayout.LayoutParams
        slideParams.height = DensityUtils.dpToPx(68f)
        // This centres the view vertically; with a 2400px screen and 204px (68dp at 3x), topMargin
        // is 1200 minus 102, which is 1098.
        slideParams.topMargin = screenHeight / 2 - DensityUtils.dpToPx(68f) / 2
        fragment.mBinding.slideGuideAnimation.layoutParams = slideParams
        val title = fragment.mBinding.guideTitle
        var title_param = title.layoutParams as RelativeLayout.LayoutParams
        // The caption goes below the animation: 1098 + 204 + 48 (16dp at 3x) gives 1350px.
        title_param.topMargin = slideParams.topMargin + DensityUtils.dpToPx(68f) + DensityUtils.dpToPx(16f)
        fragment.mBinding.guideTitle.gravity = Gravity.CENTER
        fragment.mBinding.guideTitle.layoutParams = title_param

        fragment.mBinding.slideGuideAnimation.setAnimation("lottie/double_click_guide.json")
        fragment.mBinding.slideGuideAnimation.playAnimation()
        // The callback hides guideRl once playback ends, so the guide does not stay on screen.
        fragment.mBinding.slideGuideAnimation.doOnAnimationEnd {
            fragment.mBinding.guideRl.visibility = View.GONE
        }
    }
}
