/*
 * Turns a download speed in KB into a KB/s or MB/s label, and a remaining size divided by the
 * speed into an hours, minutes and seconds label.
 */
package com.gh.common.util;

public class SpeedUtils {
    /**
     * @param speed 速度单位 KB
     */
    public static String formatSpeed(long speed) {
        // From 1000 up, the speed is divided by 1024 and the float text is cut to 4 characters.
        // For example, 1500 gives "1.4648438", cut to "1.46MB/s".
        if (speed >= 1000) {
            String format = String.valueOf((float) speed / 1024);
            if (format.length() > 4) format = format.substring(0, 4);
            return format + "MB/s";
        } else {
            return speed + "KB/s";
        }

    }

    public static String formatRemainingTime(long sumSize, long singleSize, long downloadSpeed) {
        long speed = downloadSpeed;
        long remainingSize = sumSize - singleSize; // 剩余多少字节
        if (speed != 0) {
            // Integer division gives whole seconds, e.g. a remaining 7384 at speed 1 is 7384 s,
            // which is 2 h, 3 min, 4 s, shown as "2时3分4秒".
            long nums = remainingSize / speed;
            int hour = (int) (nums / 3600);
            int minute = (int) ((nums - hour * 3600) / 60);
            int sec = (int) (nums - hour * 3600 - (minute * 60));
            if (hour != 0)
                return hour + "时" + minute + "分" + sec + "秒";
            else if (minute != 0)
                return minute + "分" + sec + "秒";
            else
                return sec + "秒";

        } else {
            // A zero speed would divide by zero, so a fixed zero label is returned instead.
            return "0分0秒";
        }
    }

    public static String formatRemainingSeconds(long sumSize, long singleSize, long downloadSpeed) {
        long speed = downloadSpeed;
        long remainingSize = sumSize - singleSize; // 剩余多少字节
        if (speed != 0) {
            long nums = remainingSize / speed;
            int hour = (int) (nums / 3600);
            int minute = (int) ((nums - hour * 3600) / 60);
            long sec = (nums - hour * 3600 - (minute * 60));
            // Only the seconds left within the current minute are returned; for example, 125 s
            // total gives "5s".
            return sec + "s";
        } else {
            return "-s";
        }
    }
}
