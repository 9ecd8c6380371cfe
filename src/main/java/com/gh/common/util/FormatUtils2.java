/*
 * Formats transfer sizes, speeds and remaining times as short texts for progress displays.
 * formatSpeed builds on formatSize, and the three remaining-time aliases all go through
 * formatRemainingTime.
 */
package com.gh.common.util;

import java.util.Locale;

/**
 * Download and upload texts: sizes and speeds given in KB, remaining time from total and done
 * bytes and a speed in bytes per second.
 */
public final class FormatUtils2 {

    private FormatUtils2() {
    }

    /** 800 -> "800K", 1536 -> "1.50M". */
    public static String formatSize(long kb) {
        if (kb < 1024) {
            return kb + "K";
        }
        // Locale.CHINA keeps the decimal point a dot; 1024 K gives "1.00M", two decimals even for
        // whole megabytes.
        return String.format(Locale.CHINA, "%.2fM", kb / 1024f);
    }

    /** A speed in KB/s: 800 -> "800K/s", 1536 -> "1.50M/s". */
    public static String formatSpeed(long kbPerSecond) {
        return formatSize(kbPerSecond) + "/s";
    }

    /** Time left to move the rest of total at speed bytes/s: "1分05秒", "45秒", "1小时02分". */
    public static String formatRemainingTime(long total, long done, long speed) {
        // Zero or negative speed would divide by zero or give a negative time, so a placeholder is
        // shown.
        if (speed <= 0) {
            return "--";
        }
        // done above total clamps to 0 seconds; 10000 left at 128 per second is 78 s, shown as
        // 1分18秒.
        long seconds = Math.max(0, total - done) / speed;
        if (seconds >= 3600) {
            return String.format(Locale.CHINA, "%d小时%02d分", seconds / 3600, seconds % 3600 / 60);
        } else if (seconds >= 60) {
            return String.format(Locale.CHINA, "%d分%02d秒", seconds / 60, seconds % 60);
        }
        return seconds + "秒";
    }

    public static String formatRemaining(long total, long done, long speed) {
        return formatRemainingTime(total, done, speed);
    }

    public static String getRemainTime(long total, long done, long speed) {
        return formatRemainingTime(total, done, speed);
    }

    public static String getRemainText(long total, long done, long speed) {
        return formatRemainingTime(total, done, speed);
    }
}
