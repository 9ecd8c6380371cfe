/*
 * Reads the active network from ConnectivityManager for connection, availability and transport
 * checks, and takes type labels from NetworkUtils3. Every check goes through activeNetwork, so a
 * missing service or no active network reads as false. isPad tests the screen size class, not the
 * network.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network.
 */
public class NetworkUtils {

    static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Available means a connection is possible, so this can be true while isNetworkConnected
        // is still false.
        return info != null && info.isAvailable();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isMobileNetwork(Context context) {
        return isMobileConnected(context);
    }

    public static boolean is4GConnected(Context context) {
        // True only when connected over mobile data and NetworkUtils3 labels the network "4G".
        return isMobileConnected(context) && "4G".equals(NetworkUtils3.getNetworkType(context));
    }

    /** "WIFI", "2G", "3G", "4G", "未知" or "无网络"; null without a connectivity service. */
    public static String getNetworkType(Context context) {
        return NetworkUtils3.getNetworkType(context);
    }

    /** Same labels as getNetworkType, never null. */
    public static String getConnectedType(Context context) {
        String type = NetworkUtils3.getNetworkType(context);
        return type == null ? "无网络" : type;
    }

    /** A device whose smallest screen width puts it in the large layouts. */
    public static boolean isPad(Context context) {
        // Size classes rise from small to xlarge, so both large and xlarge screens count as pads.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
