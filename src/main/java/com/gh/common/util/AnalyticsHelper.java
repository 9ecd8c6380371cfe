/*
 * Forwards statistics events to TrackUtils2 unchanged, so both names reach the same tracking.
 */
package com.gh.common.util;

/**
 * Statistics events under the name some screens use (see {@link TrackUtils2}).
 */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    public static void logEvent(String eventId, Object... kv) {
        TrackUtils2.logEvent(eventId, kv);
    }

    /**
     * The key-value pairs in kv go through TrackUtils2.trackKeyValue rather than logEvent.
     */
    public static void logKeyValue(String eventId, Object... kv) {
        TrackUtils2.trackKeyValue(eventId, kv);
    }
}
