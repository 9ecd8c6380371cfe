/*
 * Every public method reaches the private show, which drops null or empty text, switches to the
 * application context and builds a short ToastCompat toast. Methods without a context use the
 * HaloApp application; many others are aliases that differ only in name.
 */
package com.gh.common.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.toast.ToastCompat

/**
 * Short toasts shown through the application context, from any thread (posted to the main
 * thread); a gravity other than -1 places the toast there, offset by offsetY pixels.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun show(context: Context, message: CharSequence?, gravity: Int, offsetY: Int) {
        if (message.isNullOrEmpty()) return
        // Falls back to the given context if it has no application context.
        val appContext = context.applicationContext ?: context
        val action = Runnable {
            val toast = ToastCompat.makeText(appContext, message, Toast.LENGTH_SHORT)
            // -1 keeps the default placement; otherwise the horizontal offset is always 0.
            if (gravity != -1) {
                toast.setGravity(gravity, 0, offsetY)
            }
            toast.show()
        }
        // On the main thread the toast shows at once, which keeps call order; on any other thread
        // it is queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else mainHandler.post(action)
    }

    @JvmStatic
    fun showShortToast(message: String) {
        // Uses the application from HaloApp, so no caller context is needed.
        show(HaloApp.getInstance().application, message, -1, 0)
    }

    @JvmStatic
    fun showDefaultToast(message: String) {
        showShortToast(message)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String, gravity: Int = -1, offsetY: Int = 0) {
        show(HaloApp.getInstance().application, message, gravity, offsetY)
    }

    @JvmStatic
    fun showToast(context: Context, message: String?) {
        show(context, message, -1, 0)
    }

    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        // The string is resolved on the calling thread, so an unknown resId throws there instead
        // of being skipped.
        show(context, context.getString(resId), -1, 0)
    }

    /** A toast in the middle of the screen. */
    @JvmStatic
    fun showCenterToast(message: String) {
        show(HaloApp.getInstance().application, message, Gravity.CENTER, 0)
    }

    @JvmStatic
    fun show(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun show(message: String) = showShortToast(message)

    @JvmStatic
    fun showToastRes(context: Context, resId: Int) = showToast(context, resId)

    @JvmStatic
    fun showToastResId(context: Context, resId: Int) = showToast(context, resId)

    @JvmStatic
    fun toastResource(context: Context, resId: Int) = showToast(context, resId)

    @JvmStatic
    fun toast(context: Context, message: String?) = showToast(context, message)

    @JvmStatic
    fun toastMessage(context: Context, message: String?) = showToast(context, message)
}
