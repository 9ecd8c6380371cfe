/*
 * Records a caller-named event at a caller-given location with a boolean slide-to-bottom flag,
 * then the common meta, launch id, session id and seconds timestamp. invoke forwards to track and
 * returns Unit, so an instance can be passed as a one-argument Kotlin function over EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SlideToBottomEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $event;
    final String $location;
    final boolean $slideToBottom;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", $location);
        receiver.put("event", $event);
        receiver.put("meta", TrackUtils.getMeta());
        // Stored as a boolean rather than a string, so the key is written for both true and false.
        receiver.put("slide_to_bottom", $slideToBottom);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    SlideToBottomEvent(String location, String event, boolean slideToBottom) {
        super(1);
        this.$location = location;
        this.$event = event;
        this.$slideToBottom = slideToBottom;
    }
}
