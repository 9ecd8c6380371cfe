/*
 * Dismisses the given event dialog when the attached view is tapped, with no logging.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import com.gh.common.dialog.EventDialog

internal class CloseDialogClickListener(
    private val dialog: EventDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
