/*
 * Fades the given view to full opacity over 200 ms when run, swallowing any thrown error.
 */
package com.gh.gamecenter.forum.home

import android.view.View

internal class FadeInViewRunnable(private val view: View) : Runnable {
    override fun run() {
        try {
            view.animate().alpha(1f).setDuration(200).start()
        } catch (e: Throwable) {
            // do nothing
        }
    }
}
