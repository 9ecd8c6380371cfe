/*
 * Click handlers for the server-time filter popup. Choosing all time or later servers sends a
 * range through onSelect, retitles the header and closes the popup at once. Choosing today or
 * tomorrow only checks that day and unchecks the other three options, shows the hour scroll area
 * and relabels its first entry, leaving the popup open. A later click on an hour option reads
 * which day is checked to choose "today" or "tomorrow", sends the hour index as the offset, sets
 * the display text and closes the popup. Each selection logs a tracking event.
 */
package com.gh.gamecenter.servers

import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.gh.common.util.TrackUtils

class ServerFilterPopup {

    /**
     * Closes the popup without changing any selection.
     */
    class DismissPopupListener(private val popupWindow: PopupWindow) : View.OnClickListener {
        override fun onClick(view: View) {
            popupWindow.dismiss()
        }
    }

    // 点击全部时间选项
    class AllTimeClickListener(private val titleView: CheckedTextView, private val onSelect: (range: String?, offset: String?) -> Unit, private val popupWindow: PopupWindow) : View.OnClickListener {

        /**
         * A null range and null offset clear the time filter, and the header goes back to its
         * default title.
         */
        override fun onClick(view: View) {
            titleView.text = "开服时间"
            onSelect.invoke(null, null)
            popupWindow.dismiss()
            TrackUtils.logEvent("开服表", "开服Tab", "开服时间-全部")
        }
    }

    // 点击后续开服选项
    class AfterServiceClickListener(private val titleView: CheckedTextView,
                                    private val afterView: CheckedTextView,
                                    private val onSelect: (range: String?, offset: String?) -> Unit,
                                    private val popupWindow: PopupWindow) : View.OnClickListener {

        override fun onClick(view: View) {
            titleView.text = afterView.text
            // The range "after" takes no offset; the header copies the option's own text.
            onSelect.invoke("after", null)
            popupWindow.dismiss()
            TrackUtils.logEvent("开服表", "开服Tab", "后续开服")
        }

    }

    // 点击今日开服选项
    class TodayAllClickListener(private val hourContainer: LinearLayout,
                                private val hourScrollView: View,
                                private val todayView: CheckedTextView,
                                private val tomorrowView: CheckedTextView,
                                private val allView: CheckedTextView,
                                private val afterView: CheckedTextView
    ) : View.OnClickListener {

        /**
         * Neither calls onSelect nor dismisses: the user still has to pick an hour option.
         */
        override fun onClick(view: View) {
            TrackUtils.logEvent("开服表", "开服Tab", "今日开服")
            // The first hour child is cast to TextView; a child of any other type would throw.
            if (hourContainer.childCount > 0) {
                (hourContainer.getChildAt(0) as TextView).text = "今日全部"
            }
            hourScrollView.visibility = View.VISIBLE
            todayView.isChecked = true
            // Derived from todayView so that exactly one of the four options ends up checked.
            tomorrowView.isChecked = !todayView.isChecked
            allView.isChecked = !todayView.isChecked
            afterView.isChecked = !todayView.isChecked
        }
    }

    // 点击明日开服选项
    class TomorrowAllClickListener(private val hourContainer: LinearLayout,
                                   private val hourScrollView: View,
                                   private val tomorrowView: CheckedTextView,
                                   private val todayView: CheckedTextView,
                                   private val allView: CheckedTextView,
                                   private val afterView: CheckedTextView
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            TrackUtils.logEvent("开服表", "开服Tab", "明日开服")
            if (hourContainer.childCount > 0) {
                (hourContainer.getChildAt(0) as TextView).text = "明日全部"
            }
            hourScrollView.visibility = View.VISIBLE
            tomorrowView.isChecked = true
            todayView.isChecked = !tomorrowView.isChecked
            allView.isChecked = !tomorrowView.isChecked
            afterView.isChecked = !tomorrowView.isChecked
        }

    }

    // 点击今日/明日下的时段选项
    class DayOptionClickListener(private val todayView: CheckedTextView,
                                 private val index: Int,
                                 private val onSelect: (range: String?, offset: String?) -> Unit,
                                 private val displayView: CheckedTextView,
                                 private val optionView: TextView,
                                 private val tomorrowView: CheckedTextView,
                                 private val popupWindow: PopupWindow) : View.OnClickListener {

        /**
         * Only todayView is checked at click time; any other state is treated as tomorrow.
         */
        override fun onClick(view: View) {
            if (todayView.isChecked) {
                // A non-negative index picks one time slot, e.g. index 2 sends ("today", "2") and
                // shows the day label, a space and the option text; a negative index sends a null
                // offset for the whole day and shows only the option text.
                if (index >= 0) {
                    onSelect.invoke("today", index.toString())
                    displayView.text = todayView.text.toString() + " " + optionView.text.toString()
                } else {
                    onSelect.invoke("today", null)
                    displayView.text = optionView.text.toString()
                }

                TrackUtils.logEvent("开服表", "开服Tab-今日开服", optionView.text.toString())

            } else {
                if (index >= 0) {
                    onSelect.invoke("tomorrow", index.toString())
                    displayView.text = tomorrowView.text.toString() + " " + optionView.text.toString()
                } else {
                    onSelect.invoke("tomorrow", null)
                    displayView.text = optionView.text.toString()
                }

                TrackUtils.logEvent("开服表", "开服Tab-明日开服", optionView.text.toString())
            }
            // Dismissed on both branches, after the selection has been sent.
            popupWindow.dismiss()
        }
    }
}
