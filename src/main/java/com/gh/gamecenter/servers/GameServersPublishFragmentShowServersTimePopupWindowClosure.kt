package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.PopupWindow
import android.widget.TextView

import com.gh.common.util.MtaHelper

/**
 * Confirm listener for the time popup: any state where today is unchecked is reported as
 * "tomorrow", including when all or after is checked.
 */
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure(private val today: CheckedTextView,
                                                                           private val hour: Int,
                                                                           private val callback: (String?, String?) -> Unit,
                                                                           private val selectedView: CheckedTextView,
                                                                           private val hourView: TextView,
                                                                           private val tomorrow: CheckedTextView,
                                                                           private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (today.isChecked) {
            // A negative hour means no specific hour was chosen, so the callback gets a null hour
            // and the label shows only hourView's text.
            if (hour >= 0) {
                callback("today", hour.toString())
                // The label joins the day text and the hour text with a space, for example "<today
                // text> <hour text>".
                selectedView.text = "${today.text} ${hourView.text}"
            } else {
                callback("today", null)
                selectedView.text = hourView.text.toString()
            }
            MtaHelper.reportEvent("开服表", "开服Tab-今日开服", hourView.text.toString())
        } else {
            if (hour >= 0) {
                callback("tomorrow", hour.toString())
                selectedView.text = "${tomorrow.text} ${hourView.text}"
            } else {
                callback("tomorrow", null)
                selectedView.text = hourView.text.toString()
            }
            MtaHelper.reportEvent("开服表", "开服Tab-明日开服", hourView.text.toString())
        }
        window.dismiss()
    }

}
