/*
 * Answers questions about the app's activity stack by delegating to ActivityStackHelper. The names
 * come in pairs that give identical results: isRunning with isApplicationRunning, and
 * getTopActivity with getTopActivityName; getBaseActivityName has one name only.
 */
package com.gh.common.util;

import android.content.Context;

/**
 * Whether the app has a running task and which of its activities is on top or at the base (see
 * {@link ActivityStackHelper}).
 */
public final class RunningUtils {

    private RunningUtils() {
    }

    public static boolean isRunning(Context context) {
        return ActivityStackHelper.hasActivities(context);
    }

    public static boolean isApplicationRunning(Context context) {
        return ActivityStackHelper.hasActivities(context);
    }

    public static String getTopActivity(Context context) {
        return ActivityStackHelper.getTopActivityName(context);
    }

    public static String getTopActivityName(Context context) {
        return ActivityStackHelper.getTopActivityName(context);
    }

    public static String getBaseActivityName(Context context) {
        return ActivityStackHelper.getBaseActivityName(context);
    }
}
