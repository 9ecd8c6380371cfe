/*
 * Records a caller-named event at a fixed location label with the common meta, launch id, session
 * id and seconds timestamp; only the event name varies between instances. invoke forwards to track
 * and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoDetailEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $event;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "视频帖详情页");
        receiver.put("event", this.$event);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // 12345 ms becomes 12 through integer division.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    VideoDetailEvent(String event) {
        super(1);
        this.$event = event;
    }
}
