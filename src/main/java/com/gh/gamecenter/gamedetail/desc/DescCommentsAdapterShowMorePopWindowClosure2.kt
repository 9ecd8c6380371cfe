/*
 * Click handler for a popup option: passes its stored text to the callback, then dismisses the
 * popup window.
 */
package com.gh.gamecenter.gamedetail.desc

import android.view.View
import android.widget.PopupWindow

internal class DescCommentsAdapterShowMorePopWindowClosure2(private val callback: (String) -> Unit, private val text: String, private val window: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback.invoke(text)
        window.dismiss()
    }
}
