/*
 * Click listener that dismisses its dialog, whichever view was clicked.
 */
package com.gh.gamecenter.qa.article.edit

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
