/*
 * Reads the app-op that gates usage stats for this app's own uid and package, and opens the system
 * settings page where the user can grant it. syncUsageStatus stores the answer under the
 * "usage_access_granted" key through PreferenceUtils.putBoolean2. It re-reads the state on every
 * call, so a grant made in settings shows only after it runs again.
 */
package com.gh.common.util

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.fenrovio.assistant.HaloApp

/**
 * Usage access (the system permission that lets "my played games" read play time): whether it is
 * granted and the settings page that grants it.
 */
object UsageStatsHelper {

    @JvmStatic
    fun isUsageAccessGranted(): Boolean {
        // Below API 22 the answer is always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return false
        val context = HaloApp.getInstance().application
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        @Suppress("DEPRECATION")
        val mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName)
        // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /** Opens the usage access settings; an activity gets the result under requestCode. */
    @JvmStatic
    fun openUsageAccessSettings(context: Context, requestCode: Int) {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        try {
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                // A non-activity context can start an activity only in a new task, and no result
                // comes back to it; a missing settings screen lands in the catch.
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Keeps whether usage access is granted, for the screens that read it before asking. */
    @JvmStatic
    fun syncUsageStatus() {
        PreferenceUtils.putBoolean2("usage_access_granted", isUsageAccessGranted())
    }
}
