package com.gh.common.util

import com.gh.gamecenter.eventbus.EBSkip
import org.greenrobot.eventbus.EventBus

/**
 *  通过 EventBus 让 MainActivity 切换 Tab。
 */
internal object DirectUtilsDirectToForumClosure : Runnable {
    override fun run() {
        // Only switches to tab 3; no page retry is asked for.
        EventBus.getDefault().post(EBSkip("MainActivity", 3))
    }
}
