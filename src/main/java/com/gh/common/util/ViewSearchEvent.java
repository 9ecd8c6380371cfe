/*
 * Writes a constant view_search event at the same fixed location label as ClickFollowEvent and
 * ClickSearchEvent. track adds the captured entrance and the common meta, launch id, session id
 * and seconds timestamp; invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewSearchEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $entrance;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", "view_search");
        receiver.put("location", "搜索页");
        receiver.put("entrance", $entrance);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // Truncated to whole seconds: 12345 ms gives 12.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ViewSearchEvent(String entrance) {
        super(1);
        this.$entrance = entrance;
    }
}
