/*
 * Reveals the video edit button and hides the guide container on tap, without triggering the
 * button's own click.
 */
package com.gh.gamecenter.forum.home

import android.view.View

internal class ShowVideoEditClickListener(
    private val videoEditBtn: View,
    private val guideContainer: View
) : View.OnClickListener {
    override fun onClick(v: View?) {
            videoEditBtn.visibility = View.VISIBLE
                guideContainer.visibility = View.GONE
    }

}
