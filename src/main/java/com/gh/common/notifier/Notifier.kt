/*
 * Shows an in-app banner by adding a NotifierView to an activity's decor view. with() fades out
 * banners already in that activity, stores the activity in a weak reference shared by every
 * instance, and creates the view, which the chained setters then configure before show() attaches
 * it. dismiss() clears banners from the activity stored last, and a preference string tracks which
 * contents have been viewed.
 */
package com.gh.common.notifier

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.gh.common.util.PreferenceUtils
import com.ghyx.game.R
import java.lang.ref.WeakReference

class Notifier private constructor() {
    private var notifierView: NotifierView? = null//通知View

    /**
     * Resolves through the shared weak reference, so it targets the activity from the latest
     * with() call and gives null once that activity has been collected.
     */
    fun getRootView(): ViewGroup? {
        return activityRef?.get()?.run {
            window.decorView as ViewGroup
        }
    }

    fun setDuration(duration: Long): Notifier {
        notifierView?.setDuration(duration)
        return this
    }

    fun setIcon(icon: String?): Notifier {
        if (icon != null) {
            notifierView?.setIcon(icon)
        }
        return this
    }

    /**
     * The listener goes on the R.id.cardView child inside the banner, not on the banner itself.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener): Notifier {
        (notifierView?.findViewById<View>(R.id.cardView))?.setOnClickListener(onClickListener)
        return this
    }

    fun setText(text: String?): Notifier {
        notifierView?.setText(text)
        return this
    }

    fun show(viewPersistent: Boolean, delay: Long?): NotifierView? {
        // Hops to the UI thread, then waits delay milliseconds on the decor view before setting
        // the animation mode and adding the banner, and the root view is looked up again when the
        // delay ends.
        activityRef?.get()?.runOnUiThread {
            getRootView()?.postDelayed({
                notifierView?.setShowVerticalTranslateAnimation(viewPersistent)
                getRootView()?.let { parent -> parent.addView(notifierView) }
            }, delay!!)
        }
        return notifierView
    }

    companion object {
        private var activityRef: WeakReference<Activity>? = null//Activity弱引用

        @JvmStatic
        fun with(activity: Activity?): Notifier {
            if (activity == null) {
                throw IllegalArgumentException("Activity cannot be null!")
            }
            return Notifier().apply {
                hideNotifiers(activity)
                setActivity(activity)
                notifierView = NotifierView(activity)
            }
        }

        @JvmStatic
        fun dismiss() {
            activityRef?.get()?.run {
                hideNotifiers(this)
            }
        }

        //判断状态通知是否未查看过
        @JvmStatic
        fun isUnviewed(content: String): Boolean {
            val viewedStr = PreferenceUtils.getString("viewed_notifier")
            // Substring check against the stored concatenation, so content counts as viewed if it
            // appears anywhere in it, even inside another entry.
            return !viewedStr.contains(content)
        }

        //标记状态通知为已查看
        @JvmStatic
        fun markViewed(content: String) {
            val key = "viewed_notifier"
            val viewed2 = PreferenceUtils.getString(key)
            // Once the stored string passes 3000 characters it is replaced by this content alone,
            // dropping earlier records; otherwise content is appended with no separator.
            if (viewed2.length > 3000) {
                PreferenceUtils.saveString(key, content)
            } else {
                PreferenceUtils.saveString(key, "$viewed2$content")
            }
        }

        //隐藏所有已展示的通知View
        fun hideNotifiers(activity: Activity?) {
            val decorView = if (activity == null) {
                null
            } else {
                activity.window?.decorView as? ViewGroup
            }
            decorView?.let {
                for (i in 0..decorView.childCount) {
                    val child = decorView.getChildAt(i) as? NotifierView
                    if (child != null && child.windowToken != null) {
                        // Only NotifierView children that are attached to a window are faded to
                        // alpha 0, and the end action then detaches each one from its parent.
                        ViewCompat.animate(child).alpha(0f).withEndAction(createRemoveTask(child))
                    }
                }
            }
        }

        private fun createRemoveTask(view: NotifierView?): Runnable {
            return Runnable {
                if (view != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                }
            }
        }
    }

    //保存Activity引用
    private fun setActivity(activity: Activity?) {
        activityRef = WeakReference(activity)
    }
}
