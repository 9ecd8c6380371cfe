/*
 * Click listener that dismisses the dialog it was constructed with, no matter which view was
 * clicked.
 */
package com.gh.gamecenter.qa.questions.edit

import android.app.Dialog
import android.view.View

class DismissDialogListener(private val dialog:Dialog): View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
