/*
 * Records an event whose name and location both come from the constructor, adding only the common
 * meta, launch id, session id and seconds timestamp to the given EventParams. invoke forwards to
 * track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class GenericLocationEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $event;
    final String $location;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", $event);
        receiver.put("location", $location);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    GenericLocationEvent(String event, String location) {
        // Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
        super(1);
        this.$event = event;
        this.$location = location;
    }
}
