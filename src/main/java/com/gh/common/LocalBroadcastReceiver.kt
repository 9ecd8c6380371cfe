/*
 * Reacts to two local broadcast actions that affect the ImManager floating window; other actions
 * and a null intent are ignored.
 */
package com.gh.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.gh.common.im.ImManager
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.schedulers.Schedulers

/**
 * 本地广播全处理
 */
class LocalBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            when (intent.action) {
                "dismiss_floating_window" -> {
                    ImManager.hideFloatingWindow()
                    // The ending request is fire-and-forget on the io scheduler. Its result is
                    // never observed, so the window is hidden whatever the call returns.
                    RetrofitManager.getInstance(HaloApp.getInstance().application).api.postImEnding(UserManager.getInstance().userId)
                            .subscribeOn(Schedulers.io())
                            .subscribe()
                }
                "hide_unread_dot" -> ImManager.setFloatingDotEnabled(false)
            }
        }
    }
}
