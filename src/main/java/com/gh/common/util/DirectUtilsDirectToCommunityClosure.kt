package com.gh.common.util

import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBSkip
import org.greenrobot.eventbus.EventBus

/**
 *  通过 EventBus 让 MainActivity 切换 Tab，并发送 EB_RETRY_PAGE 事件。
 */
internal object DirectUtilsDirectToCommunityClosure : Runnable {
    override fun run() {
        // Tab index 3 of MainActivity, sent before the retry event.
        EventBus.getDefault().post(EBSkip("MainActivity", 3))
        EventBus.getDefault().post(EBReuse("EB_RETRY_PAGE"))
    }
}
