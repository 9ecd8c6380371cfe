/*
 * Click handler for one popup menu entry: it passes the entry's text to the callback first, then
 * dismisses the popup window.
 */
package com.gh.gamecenter.video.detail

import android.view.View
import android.widget.PopupWindow

class VideoDetailContainerFragmentShowMoreMenuDialogClosure4(private val clickListener: (tag: String) -> Unit,
                            private val text: String, private val popupWindow: PopupWindow):View.OnClickListener {

    override fun onClick(view: View) {
        clickListener.invoke(text)
        popupWindow.dismiss()
    }
}
