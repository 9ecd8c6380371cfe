/*
 * Fills an EventParams for a forum action. The caller supplies the event name, the location, the
 * forum id and the forum type. Meta, launch id, session id and a seconds timestamp are read when
 * invoke runs. invoke is the Kotlin Function1 entry point; it delegates to build and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForumActionTracker extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String event;

    final String location;

    final String bbsId;

    final String bbsType;

    ForumActionTracker(String event, String location, String bbsId, String bbsType) {
        // Passing 1 gives the Kotlin Lambda base an arity of one, matching the single EventParams
        // argument.
        super(1);
        this.event = event;
        this.location = location;
        this.bbsId = bbsId;
        this.bbsType = bbsType;
    }

    public final void build(@NotNull EventParams eventParams) {
        eventParams.put("event", this.event);
        eventParams.put("location", this.location);
        eventParams.put("bbs_id", this.bbsId);
        eventParams.put("bbs_type", this.bbsType);
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        build(eventParams);
        return Unit.INSTANCE;
    }
}
