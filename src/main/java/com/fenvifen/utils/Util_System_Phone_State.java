/*
 * Reads the phone's device id through TelephonyManager and returns an empty string instead of null
 * whenever the id cannot be read.
 */
package com.fenvifen.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Phone state of the device.
 */
public class Util_System_Phone_State {

    /**
     * The device id (IMEI) of the phone, or "" without the READ_PHONE_STATE permission or when the
     * system refuses it.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId(Context context) {
        // Checking first avoids the SecurityException that getDeviceId throws without the
        // permission; a null context also yields "".
        if (context == null || context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = manager != null ? manager.getDeviceId() : null;
            return deviceId != null ? deviceId : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
