/*
 * Click handlers for the test-server option popup: each selecting handler sends the tapped view's
 * text to onSelect, logs it and closes the popup, while the two dismiss listeners only close it.
 */
package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.PopupWindow
import android.widget.TextView
import com.gh.common.util.TrackUtils

class ServerOptionPopup {

    /**
     * The option's visible text is itself the value sent to onSelect.
     */
    class ServerOptionClickListener(private val onSelect: (option: String) -> Unit, private val tv: TextView, private val popupWindow: PopupWindow) : View.OnClickListener {

        override fun onClick(view: View) {
            onSelect.invoke(tv.text.toString())
            popupWindow.dismiss()
            TrackUtils.logEvent("开服表", "开测Tab", tv.text.toString())
        }
    }

    // 选中选项后同步显示到目标控件
    class SelectOptionClickListener(private val onSelect: (option: String) -> Unit, private val tv: CheckedTextView, private val targetView: CheckedTextView, private val popupWindow: PopupWindow) : View.OnClickListener {

        override fun onClick(view: View) {
            onSelect.invoke(tv.text.toString())
            // Copies the chosen text onto the target view as well, so the header shows the current
            // choice.
            targetView.text = tv.text
            TrackUtils.logEvent("开服表", "开测Tab", tv.text.toString())
            popupWindow.dismiss()
        }

    }

    /**
     * Only closes the popup; DismissPopupListener2 below does exactly the same.
     */
    class DismissPopupListener(private val popupWindow: PopupWindow) : View.OnClickListener {

        override fun onClick(view: View) {
            popupWindow.dismiss()
        }
    }

    class DismissPopupListener2(private val popupWindow: PopupWindow) : View.OnClickListener {

        override fun onClick(view: View) {
            popupWindow.dismiss()
        }
    }


}
