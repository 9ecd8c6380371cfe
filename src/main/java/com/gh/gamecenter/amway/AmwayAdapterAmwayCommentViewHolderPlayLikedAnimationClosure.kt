package com.gh.gamecenter.amway

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.fenvifen.view.CheckableImageView

/**
 * Callback that swaps the finished like animation for the static checked icon.
 */
class AmwayAdapterAmwayCommentViewHolderPlayLikedAnimationClosure(
    private val animationView: LottieAnimationView,
    private val likedView: CheckableImageView
) : () -> Unit {

    override fun invoke() {
        showLikedState()
    }

    // Hides the animation and shows the static liked icon once the animation ends
    fun showLikedState() {
        // INVISIBLE rather than GONE keeps the animation's layout space, so the icon swap does not
        // shift neighbouring views.
        animationView.visibility = View.INVISIBLE
        likedView.visibility = View.VISIBLE
    }
}
