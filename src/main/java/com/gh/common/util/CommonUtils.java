/*
 * Returns the device id held by the HaloApp instance, so every caller gets the same app-wide
 * value.
 */
package com.gh.common.util;

import android.content.Context;

import com.fenrovio.assistant.HaloApp;

/**
 * The device id the app sends with requests.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static String getDeviceId(Context context) {
        return HaloApp.getInstance().getAppDeviceId();
    }
}
