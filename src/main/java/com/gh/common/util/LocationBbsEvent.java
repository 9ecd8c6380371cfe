/*
 * Records a caller-named event at a caller-given location, together with the bbs id and bbs type
 * captured at construction, then the common meta, launch id, session id and seconds timestamp.
 * invoke forwards to track and returns Unit, so an instance fits any one-argument Kotlin function
 * slot that takes EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationBbsEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $bbsId;
    final String $bbsType;
    final String $event;
    final String $location;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", $location);
        receiver.put("event", $event);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("bbs_id", $bbsId);
        receiver.put("bbs_type", $bbsType);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // 12345 ms becomes 12: integer division truncates to whole seconds.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    LocationBbsEvent(String location, String event, String bbsId, String bbsType) {
        super(1);
        this.$location = location;
        this.$event = event;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
