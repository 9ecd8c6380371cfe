/*
 * Passes each event id and its varargs array on, unchanged, to TrackUtils2's logEvent.
 */
package com.gh.common.util;

/**
 * Statistics events under the name the binding adapters use (see {@link TrackUtils2}).
 */
public final class EventLogUtils {

    private EventLogUtils() {
    }

    public static void logEvent(String eventId, Object... kv) {
        TrackUtils2.logEvent(eventId, kv);
    }
}
