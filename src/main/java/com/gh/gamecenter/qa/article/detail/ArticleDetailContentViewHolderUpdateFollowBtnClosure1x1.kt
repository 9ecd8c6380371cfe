/*
 * As a Runnable, fades the follow button to alpha 0 over 500 ms with a linear interpolator, then
 * sets the button to GONE.
 */
package com.gh.gamecenter.qa.article.detail

import android.view.View
import android.view.animation.LinearInterpolator
import com.gh.common.util.doOnEnd
import com.gh.gamecenter.databinding.ItemArticleDetailContentBinding

class ArticleDetailContentViewHolderUpdateFollowBtnClosure1x1(private val binding: ItemArticleDetailContentBinding) : Runnable {
    override fun run() {
        binding.followBtn.animate()
                .alpha(0f)
                .setInterpolator(LinearInterpolator())
                .doOnEnd {
                    // The GONE change runs in the animation's end callback. Any Throwable raised
                    // there is caught and printed, so it does not propagate out of the callback.
                    try {
                        binding.followBtn.visibility = View.GONE
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                .setDuration(500L)
                .start()
    }

}
