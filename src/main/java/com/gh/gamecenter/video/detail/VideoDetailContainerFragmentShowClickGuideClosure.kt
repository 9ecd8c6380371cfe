/*
 * Shows the tap guide over the video that is visible when it runs. It returns at once if the
 * visible item is no longer mLastPosition. Otherwise it places a 68dp Lottie view a little above
 * the video's game title, puts the caption 30dp above that, plays click_guide.json, and hides the
 * overlay when the animation ends.
 */
package com.gh.gamecenter.video.detail

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout

import com.gh.common.util.DensityUtils
import com.gh.common.util.doOnAnimationEnd

internal class VideoDetailContainerFragmentShowClickGuideClosure(private val fragment: VideoDetailContainerFragment) : Runnable {

    override fun run() {
        /*  二次校验  */
        val position = fragment.findVisibleItemPosition()
        // The position is read when the Runnable runs, so a scroll in the meantime cancels the
        // guide.
        if (position != fragment.mLastPosition) {
            return
        }

        fragment.mBinding.guideRl.visibility = View.VISIBLE
        fragment.mBinding.guideTitle.text = "点击查看更多视频"
        val targetView = fragment.findVisibleVideoViewByPosition()
        // If no visible video view is found, childY falls back to 0 and the margin below turns
        // negative.
        val childY = (targetView?.getGameTitleY() ?: 0)
        val slideGuide = fragment.mBinding.slideGuideAnimation
        val slideParams = slideGuide.layoutParams as RelativeLayout.LayoutParams
        slideParams.height = DensityUtils.dpToPx(68f)
        // This puts the animation one fifth of its height above the title; at 3x density, 68dp is
        // 204px, so topMargin is childY minus 40 (integer division).
        slideParams.topMargin = childY - DensityUtils.dpToPx(68f) / 5
        fragment.mBinding.slideGuideAnimation.layoutParams = slideParams

        val title = fragment.mBinding.guideTitle
        var title_param = title.layoutParams as RelativeLayout.LayoutParams
        title_param.topMargin = slideParams.topMargin - DensityUtils.dpToPx(30f)
        fragment.mBinding.guideTitle.gravity = Gravity.LEFT
        fragment.mBinding.guideTitle.layoutParams = title_param

        fragment.mBinding.slideGuideAnimation.setAnimation("lottie/click_guide.json")
        fragment.mBinding.slideGuideAnimation.playAnimation()
        // The overlay is shown for only one animation run, because the end callback hides guideRl
        // again.
        fragment.mBinding.slideGuideAnimation.doOnAnimationEnd {
            fragment.mBinding.guideRl.visibility = View.GONE
        }
    }
}
