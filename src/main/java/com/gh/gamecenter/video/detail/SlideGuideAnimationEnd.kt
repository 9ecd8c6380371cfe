/*
 * Hides the slide-guide overlay once its animation ends, reaching the fragment through the guide
 * closure.
 */
package com.gh.gamecenter.video.detail

import android.view.View

class SlideGuideAnimationEnd(private val runnable: VideoDetailContainerFragmentShowSlideGuideClosure):()-> Unit {
    override fun invoke() {
        runnable.fragment.mBinding.guideRl.visibility = View.GONE
    }
}
