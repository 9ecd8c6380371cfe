/*
 * Records a forum-page event whose name the caller chooses. track writes it with a fixed location
 * label and the common meta, launch id, session id and seconds timestamp into the given
 * EventParams; invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForumPageEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $event;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", this.$event);
        receiver.put("location", "论坛页");
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // Seconds, truncated from milliseconds.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ForumPageEvent(String event) {
        super(1);
        this.$event = event;
    }
}
