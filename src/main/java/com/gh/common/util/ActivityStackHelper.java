/*
 * Answers questions about the running task list from ActivityManager: which activity of this app
 * is at the base or top of a task, whether a named activity is on top anywhere, and whether the
 * app is in front. Each query asks for at most 100 tasks, walks them in the order ActivityManager
 * returns them, and stops at the first match. hasStack, hasActivities and isActivityRunning only
 * delegate to these queries.
 */
package com.gh.common.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ActivityStackHelper {

    /**
     * Returns the class name of the base activity of the first listed task whose base is in this
     * package, or null when there is none; hasActivities relies on that null.
     */
    public static String getBaseActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo ti : rt) {
            String packageName = ti.baseActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                return ti.baseActivity.getClassName();
            }
        }
        return null;
    }

    /**
     * Same walk as getBaseActivityName but over each task's top activity, so a task whose base
     * belongs to another package still matches when one of our activities is on top.
     */
    public static String getTopActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo ti : rt) {
            String packageName = ti.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                return ti.topActivity.getClassName();
            }
        }
        return null;
    }

    /**
     * Compares class names only, not packages, so fullActivityName must be fully qualified; the
     * top of any listed task counts, not just this app's tasks.
     */
    public static boolean isActivityOnTop(Context context, String fullActivityName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo ti : rt) {
            if (ti.topActivity.getClassName().equals(fullActivityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A task counts only when both its top and its base are in this package, so a task started
     * elsewhere with one of our activities on top does not make the app foreground.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo ti : rt) {
            if (ti.topActivity.getPackageName().equals(context.getPackageName()) && ti.baseActivity.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when some task has its base activity in this package, that is the app has activities.
     */
    public static boolean hasStack(Context context) {
        return hasActivities(context);
    }

    public static boolean hasActivities(Context context) {
        return getBaseActivityName(context) != null;
    }

    /** Whether a task shows that activity on top (see isActivityOnTop). */
    public static boolean isActivityRunning(Context context, String fullActivityName) {
        return isActivityOnTop(context, fullActivityName);
    }
}
