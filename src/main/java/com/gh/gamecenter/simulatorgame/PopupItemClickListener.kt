/*
 * Passes the clicked entry's label, the pair's first element, to the callback, and only then
 * dismisses the popup.
 */
package com.gh.gamecenter.simulatorgame

import android.view.View
import com.gh.common.view.BugFixedPopupWindow

class PopupItemClickListener(private val onItemClick: (String) -> Unit, private val item: Pair<String, *>, private val popWindow: BugFixedPopupWindow) : View.OnClickListener{

    override fun onClick(v: View?) {
        onItemClick(item.first)
        popWindow.dismiss()
    }
}
