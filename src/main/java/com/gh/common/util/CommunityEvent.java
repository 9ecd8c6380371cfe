/*
 * Fills an EventParams map for a caller-named event at the community location, with meta,
 * AppTracker's launch and session ids and a seconds timestamp. invoke is the Kotlin one-argument
 * entry point that casts its argument and calls track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommunityEvent extends Lambda implements Function1 {
    final String $event;

    public final void track(EventParams eventParams) {
        eventParams.put("event", $event);
        eventParams.put("location", "社区");
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    /**
     * The event name is the only value captured here; every other field comes from global sources
     * when track runs.
     */
    CommunityEvent(String event) {
        super(1);
        this.$event = event;
    }
}
