/*
 * Forwards a time value unchanged to TimeUtils2.formatRelativeTime and returns its text.
 */
package com.gh.common.util;

/**
 * Times relative to now (see {@link TimeUtils2#formatRelativeTime}).
 */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static String formatRelativeTime(long time) {
        return TimeUtils2.formatRelativeTime(time);
    }
}
