/*
 * Fills an EventParams for a forum detail page event. The caller picks the event name, and the
 * location is fixed. The forum id, forum type, referenced user id and filter tag are each added
 * only when non-empty. Meta, launch id, session id and a seconds timestamp follow, read when
 * invoke runs; invoke delegates to build and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForumDetailTracker extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String event;

    final String bbsId;

    final String bbsType;

    final String refUserId;

    final String filterTag;

    ForumDetailTracker(String event, String bbsId, String bbsType, String refUserId, String filterTag) {
        super(1);
        this.event = event;
        this.bbsId = bbsId;
        this.bbsType = bbsType;
        this.refUserId = refUserId;
        this.filterTag = filterTag;
    }

    public final void build(@NotNull EventParams eventParams) {
        eventParams.put("event", this.event);
        eventParams.put("location", "论坛详情页");
        // An empty string leaves its key out instead of sending an empty value; all four fields
        // must be non-null, since length() on null throws NullPointerException.
        if (this.bbsId.length() > 0) {
            eventParams.put("bbs_id", this.bbsId);
        }
        if (this.bbsType.length() > 0) {
            eventParams.put("bbs_type", this.bbsType);
        }
        if (this.refUserId.length() > 0) {
            eventParams.put("ref_user_id", this.refUserId);
        }
        if (this.filterTag.length() > 0) {
            eventParams.put("filter_tag", this.filterTag);
        }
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
