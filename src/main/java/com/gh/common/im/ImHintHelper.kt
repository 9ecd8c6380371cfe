package com.gh.common.im

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Adds, refreshes and removes the chat hint overlay on an activity's decor view, so it floats
 * above that activity's own content.
 */
object ImHintHelper {

    @JvmStatic
    fun showHint(activity: Activity?) {
        activity?.apply {
            // Reuse an attached hint so repeated calls never stack a second overlay on the same
            // window.
            var hintView = findHintView(this)
            if (hintView == null) {
                hintView = ImHintView(this)
                // The dot state is read before the view is attached, so the first frame already
                // shows it correctly.
                hintView.setUnreadDotVisible(ImManager.isFloatingDotVisible())

                val viewGroup = window.decorView as ViewGroup
                // Only the attach is posted to the UI thread. Construction and the dot update run
                // on the calling thread.
                runOnUiThread {
                    viewGroup.addView(hintView)
                }
            } else {
                // An existing hint only gets its dot refreshed and is not re-added.
                hintView.setUnreadDotVisible(ImManager.isFloatingDotVisible())
            }
        }
    }

    @JvmStatic
    fun hideHint(activity: Activity?) {
        activity?.apply {
            fadeOutHintViews(this)
        }
    }

    @Suppress("ControlFlowWithEmptyBody")
    private fun findHintView(activity: Activity?): ImHintView? {
        // A null activity, a missing window or a non-ViewGroup decor view all yield null.
        val viewGroup = activity?.window?.decorView as? ViewGroup
        return if (viewGroup == null) {
            null
        } else {
            for (i in 0..viewGroup.childCount) {
                val view = viewGroup.getChildAt(i) as? ImHintView

                // Hints without a window token are not attached to a window and are skipped.
                if (view == null || view.windowToken == null) {

                } else {
                    return view
                }
            }

            null
        }
    }

    @Suppress("ControlFlowWithEmptyBody")
    private fun fadeOutHintViews(activity: Activity?) {
        // Every attached hint child is faded out, not just the first match.
        val viewGroup = activity?.window?.decorView as? ViewGroup
        if (viewGroup != null) {
            for (i in 0..viewGroup.childCount) {
                val view = viewGroup.getChildAt(i) as? ImHintView

                if (view == null || view.windowToken == null) {

                } else {
                    ViewCompat.animate(view).alpha(0f).withEndAction(getRemoveViewRunnable(view))
                }
            }
        }
    }

    /**
     * Detaches the view from whatever parent it has at run time. A view with no parent is left
     * alone.
     */
    private fun getRemoveViewRunnable(view: View?) = object : Runnable{
        override fun run() {
            (view?.parent as? ViewGroup)?.removeView(view)
        }
    }

}
