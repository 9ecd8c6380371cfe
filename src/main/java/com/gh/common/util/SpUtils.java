/*
 * Forwards five preference calls to PreferenceUtils under the same names, except putInt, which
 * goes to putInt2; values and defaults pass through unchanged.
 */
package com.gh.common.util;

import java.util.Set;

/**
 * A second name callers use for {@link PreferenceUtils} (the app's "Halo" preferences).
 */
public final class SpUtils {

    private SpUtils() {
    }

    /**
     * The default is handed over as it is; no fallback is decided here.
     */
    public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return PreferenceUtils.getBooleanWithDefault(key, defaultValue);
    }

    public static int getIntWithDefault(String key, int defaultValue) {
        return PreferenceUtils.getIntWithDefault(key, defaultValue);
    }

    public static Set<String> getStringSet2(String key) {
        return PreferenceUtils.getStringSet2(key);
    }

    public static void putBoolean2(String key, boolean value) {
        PreferenceUtils.putBoolean2(key, value);
    }

    public static void putInt(String key, int value) {
        PreferenceUtils.putInt2(key, value);
    }
}
