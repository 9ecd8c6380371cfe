/*
 * Fills an EventParams for a feed-level event with no item data. It holds the caller's event name,
 * the fixed recommendation-feed location, and meta, launch id, session id and a timestamp read
 * when invoke runs. invoke delegates to build and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecommendFeedTracker extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String event;

    RecommendFeedTracker(String event) {
        super(1);
        this.event = event;
    }

    public final void build(@NotNull EventParams eventParams) {
        eventParams.put("event", this.event);
        eventParams.put("location", "推荐信息流");
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        // Integer division truncates to whole seconds.
        eventParams.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        build(eventParams);
        return Unit.INSTANCE;
    }
}
