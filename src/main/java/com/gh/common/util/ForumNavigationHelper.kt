/*
 * Holds one pending back bar as process-wide state: type and extra say whether a bar is due and
 * what it reads, origin is the activity a tap returns to, and bar is the view now shown. Both
 * references are weak, so a closed activity or removed view is not kept alive here.
 */
package com.gh.common.util

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference

/**
 * The "back" bar shown over other screens while the user is away from the energy tasks
 * ("type_task") or from a forum activity ("type_activity"): a pending type is set when the user
 * leaves, the bar follows each resumed activity (attach) and leaves it on pause (detach), and a
 * tap on it returns to the screen that set it.
 */
object ForumNavigationHelper {

    @JvmField
    val instance: ForumNavigationHelper = this

    /** The pending navigation type, "" when no bar is pending. */
    var type: String = ""
        private set

    private var extra: String = ""
    private var origin: WeakReference<Activity>? = null
    private var bar: WeakReference<View>? = null

    fun recordType(type: String) {
        this.type = type
    }

    @JvmStatic
    fun put(type: String, extra: String) {
        this.type = type
        this.extra = extra
    }

    /** The activity the bar returns to. */
    @JvmStatic
    fun setActivity(activity: Activity) {
        origin = WeakReference(activity)
    }

    fun attach(activity: Activity) {
        // No bar while nothing is pending, and none on the origin itself, since that is the screen
        // the bar returns to.
        if (type.isEmpty() || activity === origin?.get()) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TextView(activity)
        view.text = if (extra.isNotEmpty()) "返回$extra" else "返回"
        view.setTextColor(Color.WHITE)
        view.setBackgroundColor(Color.parseColor("#CC333333"))
        val padding = DisplayUtils.dip2px(activity, 10f)
        view.setPadding(padding, padding / 2, padding, padding / 2)
        view.setOnClickListener {
            val target = origin?.get()
            // dismiss clears the type so later attach calls add no bar; the current activity then
            // finishes only if the origin is still alive and is a different activity, otherwise it
            // stays open.
            dismiss()
            if (target != null && target !== activity) activity.finish()
        }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START or Gravity.BOTTOM)
        params.bottomMargin = DisplayUtils.dip2px(activity, 80f)
        content.addView(view, params)
        bar = WeakReference(view)
    }

    @JvmStatic
    fun detach(activity: Activity) {
        val view = bar?.get() ?: return
        // Only the owning activity removes the bar, so a late detach from another activity leaves
        // a newer bar alone; type stays set, so the next attach adds it again.
        if (view.context === activity) {
            (view.parent as? ViewGroup)?.removeView(view)
            bar = null
        }
    }

    /** Drops the pending bar and removes it from the screen it is on. */
    @JvmStatic
    fun dismiss() {
        bar?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        bar = null
        type = ""
        extra = ""
    }

    @JvmStatic
    fun reset() {
        dismiss()
        // Unlike dismiss, also forgets the origin, so a bar returns nowhere until setActivity is
        // called again.
        origin = null
    }

    /** The forum's activity tab was opened: it becomes the screen a later bar returns to. */
    @JvmStatic
    fun handleActivityTabSelected(activity: Activity) {
        setActivity(activity)
    }

    @JvmStatic
    fun logActivityTabSelected() {
        TrackUtils2.trackEvent("论坛首页", "活动Tab")
    }
}
