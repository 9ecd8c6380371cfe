/*
 * Base dialog fragment that reports analytics events when it is shown, when back is pressed and
 * when it is cancelled by an outside tap. Subclasses must supply a non-empty event id and key.
 * onViewCreated checks them, reports the show and installs a key listener. A back key release
 * clears an atomic flag, so the cancel that follows is not reported as an outside tap. trackEvent
 * picks one of two reporting forms by isSimpleEvent, and a lazily built view cache is emptied when
 * the view is destroyed.
 */
package com.gh.common.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.gh.common.util.MtaHelper
import com.gh.base.fragment.BaseDialogFragment
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseTrackableDialogFragment : BaseDialogFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Starts true and is only ever set false, by a back key release.
     */
    private val shouldTrackCancel = AtomicBoolean(true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked when the view is created, so a subclass missing either value fails as soon as it
        // is shown.
        if (getEventId().isEmpty()) {
            throw IllegalStateException("需要提供非空的 Event 来供 MTA 进行事件记录")
        }
        if (getEventKey().isEmpty()) {
            throw IllegalStateException("需要提供非空的 Key 来供 MTA 进行事件记录")
        }

        trackEvent("出现弹窗")
        dialog?.setCanceledOnTouchOutside(true)
        // A back press is tracked on its own, so the following cancel is not counted as an outside tap
        dialog?.setOnKeyListener { dialog: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only ACTION_UP counts, so a press that arrives as down then up is tracked once.
                if (event.action == KeyEvent.ACTION_UP) {
                    shouldTrackCancel.set(false)
                    trackEvent("点击返回")
                }
            }
            // Returning false leaves the key unconsumed, so the dialog still handles the back
            // press itself.
            return@setOnKeyListener false
        }
    }

    fun trackEvent(value: String) {
        if (isSimpleEvent()) {
            MtaHelper.reportEventKv(getEventId(), getEventKey(), value)
        } else {
            MtaHelper.reportEvent(getEventId(), getEventKey(), value)
            // A non-empty extra key adds a second report, whose key is the tracked value and whose
            // value is the extra key.
            if (getExtraKey().isNotEmpty()) {
                MtaHelper.reportEvent(getEventId(), value, getExtraKey())
            }
        }
    }

    open fun isSimpleEvent(): Boolean = false

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (shouldTrackCancel.get()) {
            trackEvent("点击空白")
        }
    }


    open fun getExtraKey(): String {
        return ""
    }

    abstract fun getEventId(): String

    abstract fun getEventKey(): String

    fun getCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        // A cached null counts as a miss, so an id with no view is searched again on each call.
        var result = viewCache!![id]
        if (result == null) {
            // Returns null without caching when there is no view yet or it has been destroyed.
            val rootView = view ?: return null
            result = rootView.findViewById(id)
            viewCache!![id] = result
        }
        return result
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearViewCache()
    }
}
