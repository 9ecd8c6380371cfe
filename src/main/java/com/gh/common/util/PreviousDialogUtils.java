/*
 * Forwards start-up dialog events, with their key/value arguments unchanged, to
 * TrackUtils2.trackEvent.
 */
package com.gh.common.util;

/**
 * Events of the dialogs shown at start (see {@link TrackUtils2}).
 */
public final class PreviousDialogUtils {

    private PreviousDialogUtils() {
    }

    public static void logDialogEvent(String eventId, Object... kv) {
        TrackUtils2.trackEvent(eventId, kv);
    }
}
