/*
 * Debounces clicks using static state that every caller shares: the time and id of the last
 * accepted click.
 */
package com.gh.common.util;

import android.util.Log;

public class ClickUtils {

    // 两次点击按钮之间的间隔，目前为800ms
    private static long minClickInterval =800;
    // 上次点击按钮的时间
    private static long lastClickTime;
    // 上次点击的按钮
    private static int lastClickId=-1;

    public static boolean isFastDoubleClick() {
        // Uses id -1, the same value as the initial lastClickId, so all calls without an id count
        // as one button.
        return isFastDoubleClick(-1,minClickInterval);
    }

    public static boolean isFastDoubleClick(int clickId){
        return isFastDoubleClick(clickId,minClickInterval);
    }

    /**
     * 判断按钮是否多次快速点击
     *
     * @param clickId          按钮
     * @param clickIntervalSec 两次点击间隔，单位：ms
     * @return true，表示点击无效
     */
    public static boolean isFastDoubleClick(int clickId,long clickIntervalSec) {
        long time = System.currentTimeMillis();
        long lastTime =lastClickTime;
        // Only a repeat of the same id inside the interval is rejected, and lastTime > 0 lets the
        // first click through. A rejected click leaves the stored time unchanged: with an 800 ms
        // interval and a click accepted at 1000, clicks at 1500 and 1900 return true, then false.
        if (lastClickId==clickId&&lastTime > 0 && time - lastTime < clickIntervalSec) {
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }else{
            lastClickTime = time;
            lastClickId=clickId;
            return false;
        }
    }
}
