/*
 * Maps the app's permission checks onto PermissionUtils, adapting each EmptyCallback through
 * simple. The storage-based names share one path, and reservation asks for nothing. The combined
 * check chains phone state, then storage. The two settings methods open system pages instead of
 * asking.
 */
package com.gh.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Runs an action once the permission it needs is granted (see [PermissionUtils]): storage for
 * downloads, installs and saving, phone state for one-click login.
 */
object PermissionHelper {

    /**
     * Adapts an EmptyCallback into the SimpleCallback that PermissionUtils takes; the wrapper only
     * forwards the call.
     */
    private fun simple(callback: EmptyCallback) = SimpleCallback { callback.onCallback() }

    @JvmStatic
    fun checkStoragePermission(context: Context, callback: EmptyCallback) {
        PermissionUtils.ensureStoragePermission(context, simple(callback))
    }

    @JvmStatic
    fun checkStoragePermissionBeforeAction(context: Context, callback: EmptyCallback) = checkStoragePermission(context, callback)

    @JvmStatic
    fun checkDownloadPermission(context: Context, callback: EmptyCallback) = checkStoragePermission(context, callback)

    @JvmStatic
    fun checkPermissionBeforeAction(context: Context, callback: EmptyCallback) = checkStoragePermission(context, callback)

    /** Reserving a game needs no runtime permission: the action runs at once. */
    @JvmStatic
    fun checkReservePermission(context: Context, callback: EmptyCallback) {
        // Runs on the calling thread before this method returns.
        callback.onCallback()
    }

    @JvmStatic
    fun checkReadPhoneStatePermission(context: Context, callback: EmptyCallback) {
        PermissionUtils.requestPhoneStatePermission(context, simple(callback))
    }

    @JvmStatic
    fun checkReadPhoneStatePermissionBeforeAction(context: Context, callback: EmptyCallback) =
            checkReadPhoneStatePermission(context, callback)

    @JvmStatic
    fun checkReadPhoneStateAndStoragePermissionBeforeAction(context: Context, callback: EmptyCallback) {
        // The trailing lambda becomes the phone-state callback. The storage request therefore
        // starts only once that callback runs, and the action runs only from storage's callback.
        checkReadPhoneStatePermission(context) { checkStoragePermission(context, callback) }
    }

    /** The system page where the user lets this app install packages. */
    @JvmStatic
    fun openInstallPermissionSettings(activity: Activity) {
        PermissionUtils.INSTANCE.openUnknownSourcesSettings(activity)
    }

    @JvmStatic
    fun openNotificationSettings(activity: Activity) {
        // From Android O, the app's own notification page takes the package as an extra. Earlier
        // versions open the app details page through a package: uri. Any failure to start the page
        // is only logged.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null))
        }
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
