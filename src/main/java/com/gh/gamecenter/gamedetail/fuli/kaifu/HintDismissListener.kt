/*
 * Click listener that dismisses its dialog and saves false under the preference key
 * showServersDetailHint.
 */
package com.gh.gamecenter.gamedetail.fuli.kaifu

import android.app.Dialog
import android.view.View
import com.gh.common.util.SpUtils

class HintDismissListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        SpUtils.putBoolean2("showServersDetailHint", false)
    }
}
