/*
 * Click listener that dismisses its constructor's dialog, whichever view was clicked.
 */
package com.gh.gamecenter.game.upload

import android.app.Dialog
import android.view.View

internal class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
