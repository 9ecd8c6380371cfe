package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.PopupWindow

import com.gh.common.util.MtaHelper

internal class GameServersPublishFragmentShowServersTimePopupWindowClosure3(private val selectedView: CheckedTextView,
                                                                            private val callback: (String?, String?) -> Unit,
                                                                            private val window: PopupWindow) : View.OnClickListener {

    /**
     * The "all" choice resets the label to its default title and passes null for both day and
     * hour, which clears the time filter.
     */
    override fun onClick(view: View?) {
        selectedView.text = "开服时间"
        callback(null, null)
        window.dismiss()
        MtaHelper.reportEvent("开服表", "开服Tab", "开服时间-全部")
    }

}
