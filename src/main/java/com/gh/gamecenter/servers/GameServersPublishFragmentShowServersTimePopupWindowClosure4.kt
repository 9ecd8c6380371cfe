package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.PopupWindow

import com.gh.common.util.MtaHelper

internal class GameServersPublishFragmentShowServersTimePopupWindowClosure4(private val selectedView: CheckedTextView,
                                                                            private val afterView: CheckedTextView,
                                                                            private val callback: (String?, String?) -> Unit,
                                                                            private val window: PopupWindow) : View.OnClickListener {

    /**
     * "after" takes no hour, so the hour argument is always null.
     */
    override fun onClick(view: View?) {
        selectedView.text = afterView.text
        callback("after", null)
        window.dismiss()
        MtaHelper.reportEvent("开服表", "开服Tab", "后续开服")
    }

}
