package com.gh.common.util;

import kotlin.t.d.k_2;

/**
 * Callers pass an event id, then string values, e.g. trackEvent("首页_加载", "启动光环", "替换游戏") in
 * DataPreloader.
 */
public final class TrackUtils2 {

    public static final void trackEvent(String eventId, String... kv) {
        k_2.f(eventId, "eventId");
        k_2.f(kv, "kv");
    }

    public static final void trackUserEvent(String eventId, String... kv) {
        k_2.f(eventId, "eventId");
        k_2.f(kv, "kv");
    }

    public static final void trackEventWithValue(String eventId, int value, String... kv) {
        k_2.f(eventId, "eventId");
        k_2.f(kv, "kv");
    }

}
