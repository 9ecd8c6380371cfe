/*
 * Records an open event through the tracker, then dismisses the given event dialog on a tap.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import com.gh.common.dialog.EventDialog
import com.gh.common.util.BbsTracker

internal class DismissDialogClickListener(
    private val dialog: EventDialog
): View.OnClickListener {
    override fun onClick(v: View?) {
        BbsTracker.logOpen()
        dialog.dismiss()
    }
}
