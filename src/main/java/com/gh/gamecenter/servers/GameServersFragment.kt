/*
 * Hosts an OpenServerFragment child and drives its filter from two dropdown popups. Day, hour and
 * tag are kept in three fields. Every popup choice writes them and calls applyFilters, which sends
 * all three plus the fixed type to the child through updateFilter. Category groups come once from
 * getServerFilterTags and are cached in mCategories, which the category popup reads each time it
 * opens. The listener classes below carry the popup clicks: they set the anchor's label, call the
 * stored callback, close the popup and report an MtaHelper event.
 */
package com.gh.gamecenter.servers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.gh.base.fragment.BaseFragment
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.entity.ServersGameCategory
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.gh.common.util.MtaHelper
/**
 * The open-server (开服) page: a time filter (all, today or tomorrow with an hour, later) and a
 * game category filter above the server list (OpenServerFragment, a child fragment).
 */
class GameServersFragment : BaseFragment<Any>() {

    private lateinit var mTimeFilterTv: CheckedTextView
    private lateinit var mCategoryFilterTv: CheckedTextView
    /**
     * Selected day: null for all, otherwise "today", "tomorrow" or "after". The time popup sets
     * its checks from this value each time it opens.
     */
    private var mDay: String? = null
    /**
     * Hour as an unpadded decimal string such as "9", taken from hour.toString(). It is null for a
     * whole-day choice or when there is no time filter.
     */
    private var mHour: String? = null
    /**
     * Selected labels joined by "-", for example "A-B", or null when none is chosen. The category
     * popup splits it back to decide which labels start checked.
     */
    private var mTag: String? = null
    /**
     * Null until the tag request succeeds. Until then the category popup opens with no groups.
     */
    private var mCategories: List<ServersGameCategory>? = null

    override fun getLayoutId(): Int = R.layout.fragment_game_servers_publish

    override fun initView(view: View) {
        super.initView(view)
        mTimeFilterTv = view.findViewById(R.id.server_time_filter)
        mCategoryFilterTv = view.findViewById(R.id.server_category_filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The child is only added when none is attached yet. After recreation the fragment manager
        // restores the existing child, and replacing it would discard that restored instance.
        if (childFragmentManager.findFragmentById(R.id.server_content) == null) {
            // Copies this fragment's arguments so that putting "type" into the child's bundle
            // leaves the host's own arguments unchanged.
            val args = Bundle(arguments ?: Bundle())
            args.putString("type", "开服")
            val fragment = OpenServerFragment()
            fragment.arguments = args
            // commitAllowingStateLoss lets the transaction run even after state has been saved.
            childFragmentManager.beginTransaction().replace(R.id.server_content, fragment).commitAllowingStateLoss()
        }
        mTimeFilterTv.setOnClickListener { showServersTimePopupWindow() }
        mCategoryFilterTv.setOnClickListener { showCategoryPopupWindow() }
        // Categories load once per creation. A failed request leaves mCategories as it was, which
        // is null on first load.
        loadCategories()
    }

    /**
     * Looks the child up on each call instead of holding a reference, so a restored child is
     * found. It returns null when the container is empty or holds another fragment type.
     */
    private fun openServerFragment(): OpenServerFragment? =
            childFragmentManager.findFragmentById(R.id.server_content) as? OpenServerFragment

    private fun applyFilters() {
        // The type is always "开服". Day, hour and tag are passed unchanged, with null meaning no
        // filter on that field. When no child is attached, nothing is sent.
        openServerFragment()?.updateFilter(mDay, mHour, "开服", mTag)
    }

    /**
     * Back to the unfiltered list ("查看全部").
     */
    fun resetFilters() {
        mDay = null
        mHour = null
        mTag = null
        // These are the same default titles that the "all" choice and an empty category confirm
        // write.
        mTimeFilterTv.text = "开服时间"
        mCategoryFilterTv.text = "游戏分类"
        applyFilters()
    }

    @SuppressLint("CheckResult")
    private fun loadCategories() {
        // The request runs on the io scheduler and delivers on the main thread, so mCategories is
        // only written on the thread where the popup reads it.
        RetrofitManager.getInstance(requireContext()).api.getServerFilterTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<ServersGameCategory>>() {
                    override fun onSuccess(data: List<ServersGameCategory>) {
                        mCategories = data
                    }
                })
    }

    private fun showServersTimePopupWindow() {
        val content = View.inflate(requireContext(), R.layout.popup_server_time, null)
        // Full-size and focusable, so the popup covers the page. Its background view dismisses it
        // through the last listener set below.
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        val all = content.findViewById<CheckedTextView>(R.id.server_time_all)
        val today = content.findViewById<CheckedTextView>(R.id.server_time_today)
        val tomorrow = content.findViewById<CheckedTextView>(R.id.server_time_tomorrow)
        val after = content.findViewById<CheckedTextView>(R.id.server_time_after)
        val hourScrollView = content.findViewById<View>(R.id.server_time_hour_scroll)
        val hourContainer = content.findViewById<LinearLayout>(R.id.server_time_hour_container)
        // Shared by every hour entry and by the all and after choices. It stores day and hour and
        // pushes them to the child; each caller sets the label text itself.
        val callback: (String?, String?) -> Unit = { day, hour ->
            mDay = day
            mHour = hour
            applyFilters()
        }

        // The first hour entry (-1) is the whole day; the others are the hours of the day.
        for (hour in -1..23) {
            val hourView = TextView(requireContext())
            // For example, hour -1 shows the whole-day text and hour 9 shows "09:00", while the
            // callback later receives "9".
            hourView.text = if (hour < 0) "今日全部" else String.format("%02d:00", hour)
            hourView.gravity = Gravity.CENTER
            hourView.setPadding(12F.dpToPxFromApp(), 10F.dpToPxFromApp(), 12F.dpToPxFromApp(), 10F.dpToPxFromApp())
            // Each entry gets its own listener with its hour fixed. At click time that listener
            // reads today's check to choose between today and tomorrow.
            hourView.setOnClickListener(GameServersPublishFragmentShowServersTimePopupWindowClosure(today, hour, callback, mTimeFilterTv, hourView, tomorrow, window))
            hourContainer.addView(hourView)
        }

        // The checks copy the stored day each time the popup opens; for example, mDay "after"
        // checks only after. The hour entries are plain TextViews and carry no checked state.
        all.isChecked = mDay == null
        today.isChecked = mDay == "today"
        tomorrow.isChecked = mDay == "tomorrow"
        after.isChecked = mDay == "after"
        // The all and after choices commit and close right away. The today and tomorrow choices
        // only move the checks and show the hour list, and the filter is applied when an hour
        // entry is tapped.
        all.setOnClickListener(GameServersPublishFragmentShowServersTimePopupWindowClosure3(mTimeFilterTv, callback, window))
        after.setOnClickListener(GameServersPublishFragmentShowServersTimePopupWindowClosure4(mTimeFilterTv, after, callback, window))
        today.setOnClickListener(GameServersPublishFragmentShowServersTimePopupWindowClosure5(hourContainer, hourScrollView, today, tomorrow, all, after))
        tomorrow.setOnClickListener(GameServersPublishFragmentShowServersTimePopupWindowClosure6(hourContainer, hourScrollView, tomorrow, today, all, after))
        content.findViewById<View>(R.id.server_time_background).setOnClickListener(GameServersPublishFragmentShowServersTimePopupWindowClosure2(window))

        // The anchor stays checked while the popup is open. Every way of closing, including the
        // background and the listeners' dismiss calls, passes through here and unchecks it.
        window.setOnDismissListener { mTimeFilterTv.isChecked = false }
        mTimeFilterTv.isChecked = true
        window.showAsDropDown(mTimeFilterTv)
    }

    private fun showCategoryPopupWindow() {
        val content = View.inflate(requireContext(), R.layout.popup_server_category, null)
        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val contentContainer = content.findViewById<LinearLayout>(R.id.server_category_content)
        // For example, mTag "A-B" gives ["A", "B"], so labels A and B open checked. A null tag
        // gives an empty list and nothing is checked.
        val selected = mTag?.split("-") ?: emptyList()
        // Each category becomes a group view with a title and its labels. Both category listeners
        // depend on every group having a labels_container.
        mCategories?.forEach { category ->
            val group = View.inflate(requireContext(), R.layout.item_server_category_group, null)
            group.findViewById<TextView>(R.id.server_category_title).text = category.name
            val labelsContainer = group.findViewById<LinearLayout>(R.id.labels_container)
            category.label.forEach { label ->
                val labelView = CheckedTextView(requireContext())
                labelView.text = label
                labelView.setPadding(8F.dpToPxFromApp(), 6F.dpToPxFromApp(), 8F.dpToPxFromApp(), 6F.dpToPxFromApp())
                labelView.isChecked = selected.contains(label)
                // Tapping only toggles the view. Nothing is stored until confirm reads the checked
                // states.
                labelView.setOnClickListener { labelView.isChecked = !labelView.isChecked }
                labelsContainer.addView(labelView)
            }
            contentContainer.addView(group)
        }
        // A null tag restores the default title. Otherwise the joined labels themselves, such as
        // "A-B", become the anchor's text.
        val callback: (String?) -> Unit = { tag ->
            mTag = tag
            mCategoryFilterTv.text = tag ?: "游戏分类"
            applyFilters()
        }
        // Reset and confirm both walk contentContainer, so they see exactly the groups built
        // above.
        content.findViewById<View>(R.id.server_category_reset).setOnClickListener(GameServersPublishFragmentShowCategoryPopupWindowClosure4(contentContainer))
        content.findViewById<View>(R.id.server_category_confirm).setOnClickListener(GameServersPublishFragmentShowCategoryPopupWindowClosure5(contentContainer, callback, window))
        // Unchecks the category anchor however the popup closes, including the dismiss in confirm.
        window.setOnDismissListener { mCategoryFilterTv.isChecked = false }
        mCategoryFilterTv.isChecked = true
        window.showAsDropDown(mCategoryFilterTv)
    }
}

// (moved here from GameServersPublishFragmentShowCategoryPopupWindowClosure4.kt)
/**
 * Reset listener for the category popup: clears every label's checked state but leaves the popup
 * open and does not call any callback.
 */
internal class GameServersPublishFragmentShowCategoryPopupWindowClosure4(private val contentContainer: LinearLayout) : View.OnClickListener {

    /**
     * Walks each group and then each label, unchecking them. The cast relies on every label child
     * being a CheckedTextView, as showCategoryPopupWindow creates them.
     */
    override fun onClick(view: View?) {
        val containerCount = contentContainer.childCount
        for (i in 0 until containerCount) {
            val containerChild = contentContainer.getChildAt(i)
            val labelsContainer = containerChild.findViewById<ViewGroup>(R.id.labels_container)
            val labelsCount = labelsContainer.childCount
            for (j in 0 until labelsCount) {
                val labelChild = labelsContainer.getChildAt(j)
                (labelChild as CheckedTextView).isChecked = false
            }
        }
        // mTag is untouched here, so closing the popup after a reset without confirming keeps the
        // previous filter.
        MtaHelper.reportEvent("开服表", "开服Tab-游戏分类", "点击重置")
    }

}

// (moved here from GameServersPublishFragmentShowCategoryPopupWindowClosure5.kt)
/**
 * Confirm listener for the category popup: joins the checked label texts and passes them to the
 * callback, then closes the popup.
 */
internal class GameServersPublishFragmentShowCategoryPopupWindowClosure5(private val contentContainer: LinearLayout,
                                                                         private val callback: (String?) -> Unit,
                                                                         private val window: PopupWindow) : View.OnClickListener {

    /**
     * Builds the tag in view order, group by group and then label by label. The result follows the
     * popup's layout order, not the order in which labels were tapped.
     */
    override fun onClick(view: View?) {
        var categoryId = ""
        val containerCount = contentContainer.childCount
        for (i in 0 until containerCount) {
            val containerChild = contentContainer.getChildAt(i)
            val labelsContainer = containerChild.findViewById<ViewGroup>(R.id.labels_container)
            val labelsCount = labelsContainer.childCount
            for (j in 0 until labelsCount) {
                val labelChild = labelsContainer.getChildAt(j)
                if ((labelChild as CheckedTextView).isChecked) {
                    // Each checked label adds "-" plus its text, so labels A and B give "-A-B".
                    categoryId += "-" + labelChild.text
                }
            }
        }
        if (categoryId.isNotEmpty()) {
            // drop the leading "-" separator
            categoryId = categoryId.removeRange(0, 1)
            // After the leading "-" is removed, "-A-B" becomes "A-B".
            callback(categoryId)
        } else {
            // Null, not an empty string, means no category is selected.
            callback(null)
        }
        // Dismissing also runs the popup's dismiss listener, which unchecks the category anchor.
        window.dismiss()
        MtaHelper.reportEvent("开服表", "开服Tab-游戏分类", "点击确定")
    }

}

// (moved here from GameServersPublishFragmentShowServersTimePopupWindowClosure.kt)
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

    /**
     * The day is decided from today's check at click time, because the listener holds the live
     * views and the user may switch day after the entries were built.
     */
    override fun onClick(view: View?) {
        if (today.isChecked) {
            // A negative hour means no specific hour was chosen, so the callback gets a null hour
            // and the label shows only hourView's text.
            if (hour >= 0) {
                // The hour is sent without padding, so hour 9 sends "9" even though hourView reads
                // "09:00".
                callback("today", hour.toString())
                // The label joins the day text and the hour text with a space, for example "<today
                // text> <hour text>".
                selectedView.text = "${today.text} ${hourView.text}"
            } else {
                callback("today", null)
                // Only the first entry has a negative hour. Its text was already rewritten by the
                // today or tomorrow listener, so it names the day by itself.
                selectedView.text = hourView.text.toString()
            }
            // The event label is the hour text, so hours report as "09:00" and the whole day
            // reports as that entry's text.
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
        // Dismissing also runs the fragment's dismiss listener, which unchecks the time anchor.
        window.dismiss()
    }

}

// (moved here from GameServersPublishFragmentShowServersTimePopupWindowClosure2.kt)
/**
 * Dismisses the time popup without calling the callback or changing the label.
 */
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure2(private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        window.dismiss()
    }

}

// (moved here from GameServersPublishFragmentShowServersTimePopupWindowClosure3.kt)
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure3(private val selectedView: CheckedTextView,
                                                                            private val callback: (String?, String?) -> Unit,
                                                                            private val window: PopupWindow) : View.OnClickListener {

    /**
     * The "all" choice resets the label to its default title and passes null for both day and
     * hour, which clears the time filter.
     */
    override fun onClick(view: View?) {
        // This matches the title that resetFilters writes.
        selectedView.text = "开服时间"
        callback(null, null)
        window.dismiss()
        // The event is reported after the filter is applied and the popup is closed.
        MtaHelper.reportEvent("开服表", "开服Tab", "开服时间-全部")
    }

}

// (moved here from GameServersPublishFragmentShowServersTimePopupWindowClosure4.kt)
internal class GameServersPublishFragmentShowServersTimePopupWindowClosure4(private val selectedView: CheckedTextView,
                                                                            private val afterView: CheckedTextView,
                                                                            private val callback: (String?, String?) -> Unit,
                                                                            private val window: PopupWindow) : View.OnClickListener {

    /**
     * "after" takes no hour, so the hour argument is always null.
     */
    override fun onClick(view: View?) {
        // The label takes the after option's own displayed text.
        selectedView.text = afterView.text
        callback("after", null)
        window.dismiss()
        MtaHelper.reportEvent("开服表", "开服Tab", "后续开服")
    }

}

// (moved here from GameServersPublishFragmentShowServersTimePopupWindowClosure5.kt)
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
        // Once shown, the hour list stays visible. The tomorrow listener reuses the same entries
        // and only changes the first entry's text.
        hourScrollView.visibility = View.VISIBLE
        // After this, every hour entry reports "today", because their listener reads this check.
        today.isChecked = true
        // These three are derived from today, so they are always false here.
        tomorrow.isChecked = !today.isChecked
        all.isChecked = !today.isChecked
        after.isChecked = !today.isChecked
    }

}

// (moved here from GameServersPublishFragmentShowServersTimePopupWindowClosure6.kt)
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
        // The same hour entries serve both days. Once today is unchecked below, their listener
        // reports "tomorrow".
        hourScrollView.visibility = View.VISIBLE
        tomorrow.isChecked = true
        // These three are derived from tomorrow, so they are always unchecked.
        today.isChecked = !tomorrow.isChecked
        all.isChecked = !tomorrow.isChecked
        after.isChecked = !tomorrow.isChecked
    }

}
