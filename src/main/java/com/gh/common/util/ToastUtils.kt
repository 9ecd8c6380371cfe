package com.gh.common.util;

import com.fenrovio.assistant.HaloApp;

import g.n.d.f.d;

/**
 * Deprecated calls inside are tolerated here; every method posts through the application instance,
 * never an Activity.
 */
@Suppress("DEPRECATION")
object ToastUtils {

    @JvmStatic
    fun showShortToast(message: String) {
        d.e(HaloApp.getInstance(), message)
    }

    @JvmStatic
    fun showDefaultToast(message: String) {
        showShortToast(message)
    }

    @JvmStatic
    fun showToast(message: String, gravity: Int = -1, offsetY: Int = 0) {
        d.d(HaloApp.getInstance(), message, gravity, offsetY)
    }
}
