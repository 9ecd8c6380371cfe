/*
 * On click, hands the stored text to the callback first and only then dismisses the popup window
 * it belongs to.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import android.widget.PopupWindow

internal class ForumHomeFragmentShowFilterPopupWindowClosure2(private val function: (String) -> Unit,
                                           private val text: String, private val window: PopupWindow) :
    View.OnClickListener {

    override fun onClick(view: View) {
        function(text)
        window.dismiss()
    }
}
