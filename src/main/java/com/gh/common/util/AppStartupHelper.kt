/*
 * Start-up and usage-access calls, all answered by UsageStatsHelper.
 */
package com.gh.common.util

import android.content.Context

/**
 * Start-up checks and the usage access they rely on (see [UsageStatsHelper]).
 */
object AppStartupHelper {

    /** Runs at start: records whether usage access is granted. */
    @JvmStatic
    fun start() = UsageStatsHelper.syncUsageStatus()

    @JvmStatic
    fun hasUsageStatsPermission(): Boolean = UsageStatsHelper.isUsageAccessGranted()

    /**
     * Returns the same usage-access answer as hasUsageStatsPermission.
     */
    @JvmStatic
    fun isStartupCompleted(): Boolean = UsageStatsHelper.isUsageAccessGranted()

    @JvmStatic
    fun requestUsageStatsPermission(context: Context, requestCode: Int) =
            UsageStatsHelper.openUsageAccessSettings(context, requestCode)

    /**
     * Opens the usage access settings with the request code, exactly as
     * requestUsageStatsPermission does.
     */
    @JvmStatic
    fun startLoginForResult(context: Context, requestCode: Int) =
            UsageStatsHelper.openUsageAccessSettings(context, requestCode)
}
