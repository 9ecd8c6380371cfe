/*
 * Callable action that hides the Lottie animation while keeping its space (INVISIBLE) and shows
 * the checkable image in its place.
 */
package com.gh.gamecenter.amway

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.fenvifen.view.CheckableImageView

class ShowCheckableAction(
    private val lottieView: LottieAnimationView,
    private val checkableView: CheckableImageView
) : () -> Unit {
    override fun invoke() {
        lottieView.visibility = View.INVISIBLE
        checkableView.visibility = View.VISIBLE
    }
}
