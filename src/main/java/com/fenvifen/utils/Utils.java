/*
 * Static helpers for logging, showing toasts and estimating the server's current time. Every log
 * method ends in printLog at ERROR level, and every toast method ends in showToast with a string,
 * which drops a null context and hands the text to RuntimeUtils so the toast appears on the main
 * thread. The time methods all return getServerTimeSeconds, which shifts the device clock by the
 * offset between two values saved in the default shared preferences.
 */
package com.fenvifen.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class Utils {

    /**
     * 打印log信息
     */
    public static void logInfo(final String msg) {
        logError("UtilsLog", msg);
    }

    /**
     * 打印log信息
     */
    public static void logError(final String tag, final String msg) {
        printLog(Log.ERROR, tag, msg);
    }

    private static void printLog(final int level, final String tag, final String msg) {
        Log.println(level, tag, msg);
    }

    /**
     * 把某个object打印log
     */
    public static void logObject(final Object object) {
        // The message is the object's simple class name, a colon and its toString, so an ArrayList
        // holding 1 and 2 logs as "ArrayList:[1, 2]".
        logError("UtilsLog", object.getClass().getSimpleName() + ":" + object.toString());
    }

    public static void logObjectWithTag(final String tag, final Object object) {
        printLog(Log.ERROR, tag, object.getClass().getSimpleName() + ":" + object.toString());
    }

    public static void log(final String msg) {
        logInfo(msg);
    }

    public static void log(final String tag, final String msg) {
        logError(tag, msg);
    }

    public static void toast(Context context, String text) {
        showToast(context, text);
    }

    public static void toast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showToast(Context context, String text) {
        if (context == null) {
            return;
        }
        RuntimeUtils.getInstance().showToast(context, text);
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource is resolved here on the caller's thread, before the string variant posts
        // the toast.
        String text = context.getString(resId);
        showToast(context, text);
    }


    public static long getServerTimeSeconds(Context context){
        if(context == null){
            return System.currentTimeMillis() / 1000;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long serverTime = prefs.getLong("server_time", 0);
        long clientTime = prefs.getLong("client_time", 0);
        // Zero is the default for a missing key, so until both times have been saved the plain
        // device clock is used.
        if(serverTime == 0 || clientTime == 0){
            return System.currentTimeMillis() / 1000;
        }
        // Adds the seconds elapsed on the device since client_time to server_time: with
        // server_time 1000, client_time 900 and a device clock of 950 seconds, the result is 1000
        // + 50 = 1050.
        return serverTime + (System.currentTimeMillis()/1000 - clientTime);
    }

    // Other names the callers of several app versions use for the same short toast.

    public static void showToastResId(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toastResource(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toastText(Context context, String text) {
        showToast(context, text);
    }

    public static void toastMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showTextToast(Context context, String text) {
        showToast(context, text);
    }

    /**
     * The "timestamp" query value the API calls send: the estimated server time in seconds (see
     * getServerTimeSeconds).
     */
    public static long getTime(Context context) {
        return getServerTimeSeconds(context);
    }

    public static long getServerTime(Context context) {
        return getServerTimeSeconds(context);
    }

    public static long getTimestamp(Context context) {
        return getServerTimeSeconds(context);
    }
}
