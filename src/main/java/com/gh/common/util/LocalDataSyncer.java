/*
 * A lazily made singleton around TagUtils. sync asks TagUtils to fetch the tags again, and
 * getTagColor reads one tag's colour from it.
 */
package com.gh.common.util;

import android.content.Context;

/**
 * Data kept on the device and refreshed from the server at start: the tag colours (see
 * {@link TagUtils}).
 */
public final class LocalDataSyncer {

    /**
     * Made on the first getInstance call. TagUtils receives that call's context, and later
     * contexts are ignored.
     */
    private static LocalDataSyncer instance;

    private final TagUtils tagUtils;

    private LocalDataSyncer(Context context) {
        tagUtils = TagUtils.getInstance(context);
    }

    public static LocalDataSyncer getInstance(Context context) {
        if (instance == null) {
            instance = new LocalDataSyncer(context);
        }
        return instance;
    }

    /** Fetches the tag library again. */
    public void sync() {
        tagUtils.requestTags();
    }

    /** The colour of the tag, null when it is unknown (a refresh then starts). */
    public String getTagColor(String tag) {
        return tagUtils.getTag(tag);
    }
}
