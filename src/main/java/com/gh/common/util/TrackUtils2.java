package com.gh.common.util;

/**
 * Statistics events for the third-party statistics SDK: callers pass an event id, then its values
 * (texts, counts or durations), e.g. trackEvent("首页_加载", "启动光环", "替换游戏") in DataPreloader.
 * The SDK is not part of this build, so every method has an empty body and calls have no effect.
 */
public final class TrackUtils2 {

    private TrackUtils2() {
    }

    public static void trackEvent(String eventId, Object... kv) {
    }

    public static void trackUserEvent(String eventId, Object... kv) {
    }

    public static void logEvent(String eventId, Object... kv) {
    }

    public static void onEvent(String eventId, Object... kv) {
    }

    public static void track(String eventId, Object... kv) {
    }

    public static void trackClick(String eventId, Object... kv) {
    }

    public static void trackContentClick(String eventId, Object... kv) {
    }

    public static void trackEntrance(String eventId, Object... kv) {
    }

    public static void trackPageEvent(String eventId, Object... kv) {
    }

    public static void trackKeyValue(String eventId, Object... kv) {
    }

    public static void addBbsHomeTrackToZhuGe(String eventId, Object... kv) {
    }

    public static void logCommunityPublish(String eventId, Object... kv) {
    }

    public static void trackEventWithValue(String eventId, Object... kv) {
    }

    public static void logDurationEvent(String eventId, Object... kv) {
    }

    public static void logEventWithTime(String eventId, Object... kv) {
    }

    public static void onEventWithTime(String eventId, Object... kv) {
    }

    public static void trackCount(String eventId, Object... kv) {
    }

    public static void trackDuration(String eventId, Object... kv) {
    }

    public static void trackEventWithCount(String eventId, Object... kv) {
    }
}
