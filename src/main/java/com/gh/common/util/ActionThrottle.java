/*
 * Static, process-wide throttle: a call is a repeat when its action type matches the last accepted
 * call and arrives within the interval.
 */
package com.gh.common.util;

public class ActionThrottle {

    private static int lastActionId = -1;
    private static long lastTime;

    private static long intervalMillis = 800;

    public static boolean isRepeatedAction() {
        return isRepeatedWithin(-1, intervalMillis);
    }

    public static boolean isRepeatedActionType(int type) {
        return isRepeatedWithin(type, intervalMillis);
    }

    public static boolean isRepeatedWithin(int actionType, long intervalMillis) {
        long currentTime = System.currentTimeMillis();

        long preTime = lastTime;
        int preActionType = lastActionId;

        // With 800 ms: accepted at T, T+500 returns true without moving the window, and T+900
        // returns false and becomes the new start.
        if (preActionType == actionType && preTime > 0 && currentTime - preTime < intervalMillis) {
            return true;
        }

        lastTime = currentTime;
        lastActionId = actionType;
        return false;
    }
}
