/*
 * Maps get/set names onto PreferenceUtils calls. A read without a default relies on
 * PreferenceUtils' own fallback, and a read with one hands the default on; every setter goes to
 * the matching put method. Only the SharedPreferences overload of setString targets a preferences
 * object that the caller supplies.
 */
package com.gh.common.util;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Get/set names for the app's "Halo" preferences kept by {@link PreferenceUtils}.
 */
public final class SPUtils {

    private SPUtils() {
    }

    /**
     * Without a default, the result for a missing key is whatever PreferenceUtils.getBoolean2
     * returns.
     */
    public static boolean getBoolean(String key) {
        return PreferenceUtils.getBoolean2(key);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceUtils.getBooleanWithDefault(key, defaultValue);
    }

    /**
     * Writes the same key that both getBoolean overloads read.
     */
    public static void setBoolean(String key, boolean value) {
        PreferenceUtils.putBoolean2(key, value);
    }

    /**
     * Ints and longs have only defaulted reads here.
     */
    public static int getInt(String key, int defaultValue) {
        return PreferenceUtils.getIntWithDefault(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        PreferenceUtils.putInt2(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return PreferenceUtils.getLongWithDefault(key, defaultValue);
    }

    public static void setLong(String key, long value) {
        PreferenceUtils.putLong2(key, value);
    }

    /** "" when the key is missing. */
    public static String getString(String key) {
        return PreferenceUtils.getString2(key);
    }

    public static String getString(String key, String defaultValue) {
        return PreferenceUtils.getStringWithDefault(key, defaultValue);
    }

    public static void setString(String key, String value) {
        PreferenceUtils.putString2(key, value);
    }

    /** Writes into the given preferences, committing at once. */
    public static void setString(SharedPreferences preferences, String key, String value) {
        PreferenceUtils.putStringCommit(preferences, key, value);
    }

    public static Set<String> getStringSet(String key) {
        return PreferenceUtils.getStringSet2(key);
    }

    /**
     * The set is handed to putStringSet2 as given; no copy is made here.
     */
    public static void setStringSet(String key, Set<String> values) {
        PreferenceUtils.putStringSet2(key, values);
    }

    public static void removeKey(String key) {
        PreferenceUtils.remove(key);
    }
}
