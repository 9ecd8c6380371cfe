package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import com.gh.common.util.MtaHelper

/**
 * Selecting today shows the hour list and makes the four day options mutually exclusive.
 */
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure5(private val hourContainer: LinearLayout, private val hourScrollView: View,
                                                                            private val today: CheckedTextView,
                                                                            private val tomorrow: CheckedTextView,
                                                                            private val all: CheckedTextView,
                                                                            private val after: CheckedTextView) : View.OnClickListener {

    override fun onClick(view: View?) {
        MtaHelper.reportEvent("开服表", "开服Tab", "今日开服")
        // The first hour entry is the whole-day option, so it is relabelled for today. The guard
        // skips this when the container is empty.
        if (hourContainer.childCount > 0) (hourContainer.getChildAt(0) as TextView).text = "今日全部"
        hourScrollView.visibility = View.VISIBLE
        today.isChecked = true
        // These three are derived from today, so they are always false here.
        tomorrow.isChecked = !today.isChecked
        all.isChecked = !today.isChecked
        after.isChecked = !today.isChecked
    }

}
