/*
 * A Dialog that reports analytics events through MtaHelper under mEvent when it is shown,
 * cancelled, or closed with the back key, plus a second event whenever extraValue is set.
 * cancelTracker separates back-key cancels from other cancels.
 */
package com.gh.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import com.gh.common.util.MtaHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Description：统计弹窗消失时的情况
 */
open class TrackableDialog(
    context: Context, theme: Int,
    private val mEvent: String,
    private val mKey: String,
    private val extraValue: String? = null,
    private val cancelValue: String? = null,
    private val backValue: String? = null,
    private val trackOnShow: Boolean = true
) : Dialog(context, theme) {

    /**
     * Starts true so that any cancel reports cancelValue, or the outside-tap default; a back-key
     * release clears it.
     */
    private val cancelTracker = AtomicBoolean(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnCancelListener {
            if (cancelTracker.get()) {
                MtaHelper.reportEvent(mEvent, mKey, cancelValue ?: "点击空白")
                if (!extraValue.isNullOrEmpty()) MtaHelper.reportEvent(mEvent, "点击空白", extraValue)
            }
        }

        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) {
                    // 将标志置为 false ，避免 ”点击空白“事件的干扰
                    cancelTracker.set(false)
                    MtaHelper.reportEvent(mEvent, mKey, backValue ?: "点击返回")
                    if (extraValue != null) MtaHelper.reportEvent(mEvent, "点击返回", extraValue)
                }
            }

            // Returning false keeps the default back handling, so the dialog still cancels; the
            // cancel listener then sees the cleared flag and skips its own report.
            false
        }
    }

    override fun show() {
        super.show()
        if (trackOnShow) {
            MtaHelper.reportEvent(mEvent, mKey, "出现弹窗")
            if (!extraValue.isNullOrEmpty()) MtaHelper.reportEvent(mEvent, "出现弹窗", extraValue)
        }
    }
}
