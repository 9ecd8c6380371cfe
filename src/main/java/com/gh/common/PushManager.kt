/*
 * Reads the application from HaloApp when the object is first loaded; initialize and sync have
 * empty bodies.
 */
package com.gh.common

import android.annotation.SuppressLint
import android.app.Application
import com.fenrovio.assistant.HaloApp

object PushManager {
    private var token = ""
    private var application: Application

    init {
        application = HaloApp.getInstance().application
    }


    @SuppressLint("CheckResult")
    @JvmStatic
    fun initialize() {
    }

    @JvmStatic
    fun sync() {
        // 不同步 token
    }
}
