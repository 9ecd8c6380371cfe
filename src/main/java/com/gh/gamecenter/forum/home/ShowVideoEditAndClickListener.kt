/*
 * Reveals the video edit button and hides the guide, then simulates a tap on the button so that
 * its own click handler runs.
 */
package com.gh.gamecenter.forum.home

import android.view.View

internal class ShowVideoEditAndClickListener(
    private val videoEditBtn: View,
    private val guideContainer: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
                videoEditBtn.visibility = View.VISIBLE
                guideContainer.visibility = View.GONE
                videoEditBtn.performClick()
    }

}
