package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.PopupWindow

import com.gh.common.util.MtaHelper

internal class GameServersTestFragmentShowServersTimePopupWindowClosure5(private val target: CheckedTextView,
                            private val tomorrow: CheckedTextView,
                            private val callback: (String) -> Unit,
                            private val popupWindow: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        // Shows the chosen option's label on the target view before the callback runs and the
        // popup closes.
        target.text = tomorrow.text
        callback("tomorrow")
        popupWindow.dismiss()
        MtaHelper.onEvent("开服表", "开测Tab", tomorrow.text.toString())
    }
}
