/*
 * Click listener that only dismisses the dialog it was built with.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.app.Dialog
import android.view.View

class DismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
