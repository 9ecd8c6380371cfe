// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// Small helpers: Wi-Fi state and the play-time text.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.util.Locale;

public class CommonUtil {
    private CommonUtil() {
    }

    public static boolean isWifiConnected(Context context) {
        return NetworkUtils.isWifiConnected(context);
    }

    /** "m:ss" or "h:mm:ss" for a time in milliseconds; "00:00" for none. */
    public static String stringForTime(long timeMs) {
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
