/*
 * Fills an EventParams for a badge click, with a fixed recommendation-feed location and event name
 * plus the badge id given to the constructor. Meta, launch id, session id and a timestamp are read
 * when invoke runs, not at construction; invoke is the Kotlin Function1 entry and only delegates
 * to build.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForYouBadgeTracker extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String badgeId;

    ForYouBadgeTracker(String badgeId) {
        super(1);
        this.badgeId = badgeId;
    }

    public final void build(@NotNull EventParams eventParams) {
        eventParams.put("location", "推荐信息流");
        eventParams.put("event", "click_for_you_badge");
        eventParams.put("badge_id", this.badgeId);
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        // Integer division keeps whole seconds: 12,345 ms becomes 12.
        eventParams.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        build(eventParams);
        return Unit.INSTANCE;
    }
}
