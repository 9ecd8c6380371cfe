/*
 * Reads and writes typed values in the app's "Halo" SharedPreferences file through static methods.
 * The file is opened lazily on first use from the HaloApp instance and cached in a static field
 * shared by all calls. Writes go through apply, except putStringCommit, which writes to a
 * preferences object the caller passes in. Maps are stored as Gson JSON strings, and the
 * plain-named methods at the end delegate to the numbered and WithDefault forms.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.fenrovio.assistant.HaloApp;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;


public final class PreferenceUtils {

    public static final PreferenceUtils INSTANCE = new PreferenceUtils();
    /**
     * Stays null until the first getPreferences call, and is reused by every call after that.
     */
    private static SharedPreferences preferences;

    private PreferenceUtils() {
    }

    private final SharedPreferences getPreferences() {
        if (preferences == null) {
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.getApplication();
            // Mode 0 is Context.MODE_PRIVATE.
            preferences = haloApp.getSharedPreferences("Halo", 0);
        }
        SharedPreferences sharedPreferences = preferences;
        return sharedPreferences;
    }

    public static final void remove(String key) {
        SharedPreferences.Editor editor = INSTANCE.getPreferences().edit();
        editor.remove(key);
        // apply updates the in-memory copy at once and writes to disk asynchronously, so a read
        // that follows sees the removal.
        editor.apply();
    }

    public static final void putBoolean2(String key, boolean value) {
        INSTANCE.getPreferences().edit().putBoolean(key, value).apply();
    }

    public static final void putInt2(String key, int value) {
        INSTANCE.getPreferences().edit().putInt(key, value).apply();
    }

    public static final void putLong2(String key, long value) {
        INSTANCE.getPreferences().edit().putLong(key, value).apply();
    }

    /**
     * Replaces any earlier value under key; getStringMap reads it back.
     */
    public static final void putStringMap(String key, Map<String, String> map) {
        putString2(key, GsonUtils.toJson(map));
    }

    /**
     * commit writes synchronously and reports success. When it returns false or throws, the same
     * value is queued again with apply.
     */
    public static final void putStringCommit(SharedPreferences sp, String key, String value) {
        try {
            if (!sp.edit().putString(key, value).commit()) {
                sp.edit().putString(key, value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
            sp.edit().putString(key, value).apply();
        }
    }

    public static final void putString2(String key, String value) {
        INSTANCE.getPreferences().edit().putString(key, value).apply();
    }

    public static final void putStringSet2(String key, Set<String> values) {
        INSTANCE.getPreferences().edit().putStringSet(key, values).apply();
    }

    /**
     * A missing key reads as false; getInt2 and getLong2 likewise default to 0.
     */
    public static final boolean getBoolean2(String key) {
        return INSTANCE.getPreferences().getBoolean(key, false);
    }

    public static final boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return INSTANCE.getPreferences().getBoolean(key, defaultValue);
    }

    /**
     * Reads a file with the same name through the given context instead of through the cached
     * instance.
     */
    public static final boolean getHaloBoolean(Context context, String key, boolean defaultValue) {
        return context.getSharedPreferences("Halo", 0).getBoolean(key, defaultValue);
    }

    public static final int getInt2(String key) {
        return INSTANCE.getPreferences().getInt(key, 0);
    }

    public static final int getIntWithDefault(String key, int defaultValue) {
        return INSTANCE.getPreferences().getInt(key, defaultValue);
    }

    public static final long getLong2(String key) {
        return INSTANCE.getPreferences().getLong(key, 0L);
    }

    public static final long getLongWithDefault(String key, long defaultValue) {
        return INSTANCE.getPreferences().getLong(key, defaultValue);
    }

    public static final String getString2(String key) {
        // Never returns null: a missing key gives the empty string.
        String string = INSTANCE.getPreferences().getString(key, "");
        return string != null ? string : "";
    }

    public static final String getStringWithDefault(String key, String defaultValue) {
        return INSTANCE.getPreferences().getString(key, defaultValue);
    }

    public static final Set<String> getStringSet2(String key) {
        // A missing key yields a new empty set.
        Set<String> stringSet = INSTANCE.getPreferences().getStringSet(key, new HashSet<>());
        return stringSet != null ? stringSet : new HashSet<>();
    }

    public static final Map<String, String> getStringMap(String key) {
        String json = getString2(key);
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // A missing key reaches Gson as an empty string. Whenever Gson yields null, the method
        // returns an empty LinkedHashMap, so callers never get null.
        Map<String, String> map = (Map<String, String>) GsonUtils.getGson().fromJson(json, type);
        return map == null ? new LinkedHashMap<>() : map;
    }


    // ---- plain-named forms used by other callers; same "Halo" preferences ----

    public static final boolean getBoolean(String key) {
        return getBoolean2(key);
    }

    public static final boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanWithDefault(key, defaultValue);
    }

    public static final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static final void addBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static final long getLong(String key) {
        return getLong2(key);
    }

    public static final void putLong(String key, long value) {
        putLong2(key, value);
    }

    public static final String getString(String key) {
        return getString2(key);
    }

    public static final String getString(String key, String defaultValue) {
        return getStringWithDefault(key, defaultValue);
    }

    public static final void putString(String key, String value) {
        putString2(key, value);
    }

    public static final void saveString(String key, String value) {
        putString2(key, value);
    }

    public static final void putParam(String key, String value) {
        putString2(key, value);
    }

    public static final Set<String> getStringSet(String key) {
        return getStringSet2(key);
    }
}
