/*
 * When run, posts EBSkip("MainActivity", 4) on the default EventBus.
 */
package com.gh.common.util

import com.gh.gamecenter.eventbus.EBSkip

import org.greenrobot.eventbus.EventBus

internal object SkipToMainTab4: Runnable {

    override fun run() {
        EventBus.getDefault().post(EBSkip("MainActivity", 4))
    }
}
