/*
 * Collects device facts for requests from NetworkUtils3 and NetworkUtils, and turns a JSON failure
 * into an empty object.
 */
package com.gh.common.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device facts sent with requests and reports (see {@link NetworkUtils3}).
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** os, jnfj, mac, model, manufacturer, dia, android_sdk, android_version, ip, network. */
    public static JSONObject getDeviceInfo(Context context) {
        try {
            // A JSONException is printed and replaced by an empty JSONObject, so callers get an
            // object with no keys rather than the exception.
            return NetworkUtils3.getDeviceInfo(context);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /** JNFJ, DIA, MAC, MANUFACTURER, MODEL, ANDROID_SDK, ANDROID_VERSION. */
    public static JSONObject getDeviceJson(Context context) {
        return NetworkUtils3.getDeviceIdentityJson(context);
    }

    public static String getNetwork(Context context) {
        // getNetwork and getNetworkType return the same connection-type string.
        return NetworkUtils.getConnectedType(context);
    }

    public static String getNetworkType(Context context) {
        return NetworkUtils.getConnectedType(context);
    }

    /** Total memory in MB. */
    public static long getTotalRamSize(Context context) {
        return NetworkUtils3.getTotalMemoryMb(context);
    }
}
