/*
 * Writes a fixed close-click record into a caller-supplied EventParams: a constant location label
 * and event name, the shared meta, the tracker's launch and session ids, and a seconds timestamp.
 * invoke only forwards to track and returns Unit, so the single shared INSTANCE can stand in for
 * any one-argument Kotlin function over EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickCloseEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    public static final ClickCloseEvent INSTANCE = new ClickCloseEvent();

    ClickCloseEvent() {
        super(1);
    }

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "发布面板");
        receiver.put("event", "click_close");
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // Integer division drops the milliseconds, e.g. 12345 ms becomes 12.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }
}
