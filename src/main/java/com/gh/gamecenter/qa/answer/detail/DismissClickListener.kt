/*
 * Click listener that dismisses its constructor-given dialog on every click.
 */
package com.gh.gamecenter.qa.answer.detail

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
