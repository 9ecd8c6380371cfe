package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import com.gh.common.util.MtaHelper

/**
 * This mirrors the today listener, with tomorrow as the checked option.
 */
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure6(private val hourContainer: LinearLayout,
                                                                            private val hourScrollView: View,
                                                                            private val tomorrow: CheckedTextView,
                                                                            private val today: CheckedTextView,
                                                                            private val all: CheckedTextView,
                                                                            private val after: CheckedTextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        MtaHelper.reportEvent("开服表", "开服Tab", "明日开服")
        // The first hour entry is the whole-day option, so it is relabelled for tomorrow. The
        // guard skips this on an empty container.
        if (hourContainer.childCount > 0) (hourContainer.getChildAt(0) as TextView).text = "明日全部"
        hourScrollView.visibility = View.VISIBLE
        tomorrow.isChecked = true
        // These three are derived from tomorrow, so they are always unchecked.
        today.isChecked = !tomorrow.isChecked
        all.isChecked = !tomorrow.isChecked
        after.isChecked = !tomorrow.isChecked
    }

}
