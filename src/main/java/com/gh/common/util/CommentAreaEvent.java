/*
 * Fills an EventParams map for a comment-area event whose name the caller supplies, then adds
 * tracking meta, AppTracker's launch and session ids and a timestamp. It acts as a one-argument
 * Kotlin function: invoke casts its argument to EventParams and passes it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentAreaEvent extends Lambda implements Function1 {
    final String $event;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "评论区");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        // The timestamp is in seconds, not milliseconds: integer division truncates, so 12345 ms
        // is stored as 12.
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    CommentAreaEvent(String event) {
        super(1);
        this.$event = event;
    }
}
