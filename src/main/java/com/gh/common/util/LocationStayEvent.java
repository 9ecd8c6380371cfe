/*
 * Builds the stay-time record that BbsTracker.logStayTime sends: invoke casts its argument to
 * EventParams and hands it to track, which writes location, event, stay_time, forum id and type
 * and the shared session fields. content_type and content_id are written only when they are not
 * empty, so callers can leave them out by passing "".
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class LocationStayEvent extends Lambda implements Function1 {
    final String bbsId;
    final String bbsType;
    final String contentId;
    final String contentType;
    final String event;
    final String location;
    final long stayTime;

    LocationStayEvent(String location, String event, long stayTime, String bbsId, String bbsType, String contentType, String contentId) {
        super(1);
        this.location = location;
        this.event = event;
        this.stayTime = stayTime;
        this.bbsId = bbsId;
        this.bbsType = bbsType;
        this.contentType = contentType;
        this.contentId = contentId;
    }

    @Override
    public Object invoke(Object params) {
        this.track((EventParams) params);
        return Unit.INSTANCE;
    }

    /**
     * Writes in a fixed order; stay_time keeps the long value given by the caller.
     */
    public final void track(@NotNull EventParams params) {
        params.put("location", this.location);
        params.put("event", this.event);
        params.put("meta", TrackerUtils.getMeta());
        params.put("stay_time", this.stayTime);
        params.put("bbs_id", this.bbsId);
        params.put("bbs_type", this.bbsType);
        AppTracker appTracker = AppTracker.INSTANCE;
        params.put("launch_id", appTracker.getLaunchId());
        params.put("session_id", appTracker.getSessionId());
        params.put("timestamp", System.currentTimeMillis() / 1000L);
        // Calling length() means contentType must not be null; for example "" skips content_type,
        // while "video" writes it.
        boolean hasContentType = this.contentType.length() > 0;
        if (hasContentType) {
            params.put("content_type", this.contentType);
        }

        // Same rule as content_type: contentId "" leaves the key out of the record, and null
        // throws NullPointerException here.
        int contentIdLength = this.contentId.length();
        boolean hasContentId = false;
        if (contentIdLength > 0) {
            hasContentId = true;
        }

        if (hasContentId) {
            params.put("content_id", this.contentId);
        }

    }
}
