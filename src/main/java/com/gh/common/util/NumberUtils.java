/*
 * Static aliases that forward count, duration and maximum formatting to FormatUtils, with no logic
 * of their own.
 */
package com.gh.common.util;

/**
 * Count texts for list items: counts over ten thousand in 万 (see {@link FormatUtils}).
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static String format(int count) {
        // format, formatCount, formatNumber and getUnitCount all give the 万 style; only
        // formatDataCount uses W.
        return FormatUtils.formatCountWan(count);
    }

    public static String formatCount(int count) {
        return FormatUtils.formatCountWan(count);
    }

    public static String formatNumber(int count) {
        return FormatUtils.formatCountWan(count);
    }

    public static String getUnitCount(int count) {
        return FormatUtils.formatCountWan(count);
    }

    /** Data overview counts: over ten thousand in W. */
    public static String formatDataCount(int count) {
        return FormatUtils.formatCountW(count);
    }

    public static String formatDuration(long seconds) {
        // The argument is in seconds and is passed on unchanged as a long.
        return FormatUtils.formatDuration(seconds);
    }

    public static int findMax(int[] values) {
        return FormatUtils.maxOf(values);
    }
}
