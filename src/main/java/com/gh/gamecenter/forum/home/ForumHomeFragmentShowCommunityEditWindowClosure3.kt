/*
 * Click listener that closes the dialog it was built with, whichever view was clicked.
 */
package com.gh.gamecenter.forum.home

import android.view.View

import com.gh.common.dialog.TrackableDialog

internal class ForumHomeFragmentShowCommunityEditWindowClosure3(private val dialog: TrackableDialog) :
    View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
