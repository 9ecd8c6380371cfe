/*
 * Singleton toast helper that builds toasts through ToastCompat on SDK 25 and through the platform
 * Toast otherwise; showToast displays the toast at once, while makeToast returns it unshown.
 */
package com.fenvifen.utils.toast

import android.content.Context
import android.os.Build
import android.widget.Toast

class ToastHandler {
    fun showToast(context: Context, message: String, duration: Int) {
        // On SDK 25 the requested duration is ignored and LENGTH_SHORT is used instead.
        if (Build.VERSION.SDK_INT == 25) {
            ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, message, duration).show()
        }
    }
    
    fun makeToast(context: Context, message: String, duration: Int): Toast {
        return if (Build.VERSION.SDK_INT == 25) {
            ToastCompat.makeText(context, message, Toast.LENGTH_SHORT)
        } else {
            Toast.makeText(context, message, duration)
        }
    }
    
    companion object {
        @JvmStatic
        val instance: ToastHandler by lazy { ToastHandler() }
    }
}
