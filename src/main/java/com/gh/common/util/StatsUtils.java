/*
 * Forwards question-page statistics to TrackUtils2: plain events to onEvent and timed ones to
 * trackDuration, with the key/value array unchanged.
 */
package com.gh.common.util;

/**
 * Statistics events under the name the question page uses (see {@link TrackUtils2}).
 */
public final class StatsUtils {

    private StatsUtils() {
    }

    public static void onEvent(String eventId, Object... kv) {
        TrackUtils2.onEvent(eventId, kv);
    }

    public static void onEventWithDuration(String eventId, Object... kv) {
        TrackUtils2.trackDuration(eventId, kv);
    }
}
