/*
 * Formats numbers for display: large counts shortened to units of ten thousand with one decimal,
 * second counts turned into minute and hour text, and the largest value of an int array.
 */
package com.gh.common.util;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public final class FormatUtils {
    @NotNull
    public static final String formatCountWan(int count) {
        String result;
        // Only counts above 10000 are shortened, so 10000 prints as "10000" while 12345 becomes
        // 1.2345, formatted with "#.0" to "1.2万".
        if (count > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            result = decimalFormat.format((float) count / 1e4F) + "万";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    @NotNull
    public static final String formatCountW(int count) {
        String result;
        if (count > 10000) {
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            result = decimalFormat.format((float) count / 10000f) + "W";
        } else {
            result = String.valueOf(count);
        }
        return result;
    }

    @NotNull
    public static final String formatDuration(long seconds) {
        long minutes = seconds / 60L;
        // Under an hour, zero minutes is shown as 1, so 30 seconds gives "1分钟". 3900 seconds gives
        // 65 minutes, hours 1 and rest 5, so "1小时5分钟"; 7200 gives "2小时".
        if (minutes < 60L) {
            return String.valueOf(minutes != 0L ? minutes : (long) 1) + "分钟";
        }
        int hours = Math.round((float) (minutes / 60L));
        int restMinutes = Math.round((float) (minutes - hours * 60));
        return String.valueOf(hours) + "小时" + (restMinutes == 0 ? "" : String.valueOf(restMinutes) + "分钟");
    }

    public static final int maxOf(@NotNull int[] lastPositions) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        int max = lastPositions[0];
        for (int position : lastPositions) if (position > max) max = position;
        return max;
    }

    /** The name some screens use for formatCountWan. */
    public static String formatCount(int count) {
        return formatCountWan(count);
    }
}
