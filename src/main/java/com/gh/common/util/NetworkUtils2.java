/*
 * Forwards every call to NetworkUtils, so several names here reach the same check. It keeps no
 * state and adds no logic of its own.
 */
package com.gh.common.util;

import android.content.Context;

/**
 * The second set of names callers use for the connectivity checks of {@link NetworkUtils}.
 */
public class NetworkUtils2 {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        // Both availability names mean a connection is possible, which is weaker than the
        // connected checks.
        return NetworkUtils.isAvailable(context);
    }

    public static boolean isAvailable(Context context) {
        return NetworkUtils.isAvailable(context);
    }

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    public static boolean isMobileConnected(Context context) {
        return NetworkUtils.isMobileConnected(context);
    }

    public static boolean isMobileDataConnected(Context context) {
        return NetworkUtils.isMobileConnected(context);
    }

    public static boolean isMobileDataEnabled(Context context) {
        // Reports a live mobile-data connection, not whether the mobile-data setting is switched
        // on.
        return NetworkUtils.isMobileConnected(context);
    }

    public static boolean isMobileNetwork(Context context) {
        return NetworkUtils.isMobileConnected(context);
    }

    public static String getNetworkType(Context context) {
        // Goes through getConnectedType, so unlike NetworkUtils.getNetworkType it never returns
        // null and gives "无网络" instead.
        return NetworkUtils.getConnectedType(context);
    }

    public static String getNetworkTypeName(Context context) {
        return NetworkUtils.getConnectedType(context);
    }

    /** Whether a network is connected, for error reports. */
    public static boolean getNetworkInfo(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    public static boolean isPad(Context context) {
        // A screen-size check kept beside the network names; it is NetworkUtils.isPad.
        return NetworkUtils.isPad(context);
    }
}
