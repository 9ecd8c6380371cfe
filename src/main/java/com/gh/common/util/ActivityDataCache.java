/*
 * Passes a string map from one Activity to the next. cacheData copies the map and keys it by the
 * identity hash of the current activity. takeCachedData returns the map only when AppManager's
 * previous activity has that same key, then clears it so it is read once. One static slot holds
 * the pair, so a later cacheData replaces a map nobody has taken yet.
 */
package com.gh.common.util;

import android.app.Activity;

import java.util.HashMap;

import kotlin.Pair;

import com.fenvifen.utils.AppManager;

/**
 * 缓存Activity带来的数据
 * 到跳转的下一个Activity,并在下一个Activity取出来
 */

public final class ActivityDataCache {

    /**
     * Identity-hash key and copied map; null when nothing is waiting.
     */
    private static Pair<String, ? extends HashMap<String, String>> cachedPair;
    public static final ActivityDataCache INSTANCE;
    /** The same instance under the name Kotlin-compiled callers use. */
    public static final ActivityDataCache Companion;

    public static final HashMap<String, String> takeCachedData() {
        Activity previousActivity = AppManager.getInstance().getPreviousActivity();
        if (previousActivity != null) {
            String pageId = String.valueOf(System.identityHashCode(previousActivity));
            Pair<String, ? extends HashMap<String, String>> pair = cachedPair;
            if (pageId.equals(pair != null ? pair.getFirst() : null)) {
                pair = cachedPair;
                // A pair stored with a null map fails this test and stays in the slot until
                // cacheData replaces it.
                if ((pair != null ? pair.getSecond() : null) != null) {
                    pair = cachedPair;
                    HashMap<String, String> data = pair.getSecond();
                    cachedPair = null;
                    return data;
                }
            }
        }

        return null;
    }

    public static void cacheData(java.util.Map<String, String> data) {
        Activity current = AppManager.getInstance().currentActivity();
        if (current != null) {
            // With no current activity nothing is stored and any earlier pair is kept.
            cachedPair = new Pair<>(String.valueOf(System.identityHashCode(current)), data == null ? null : new HashMap<>(data));
        }

    }

    private ActivityDataCache() {
    }

    static {
        INSTANCE = new ActivityDataCache();
        Companion = INSTANCE;
    }
}
