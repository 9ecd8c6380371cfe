/*
 * Fills an EventParams for an event on one item of the recommendation feed. It carries the event
 * name, content type and id, the item's position as sequence, the forum id and type, the
 * referenced user id and, when given, a comment type. Meta, launch id, session id and a seconds
 * timestamp are read when invoke runs; invoke delegates to build and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RecommendContentTracker extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String event;

    final String contentType;

    final String contentId;

    final int sequence;

    final String bbsId;

    final String bbsType;

    final String refUserId;

    final String commentType;

    RecommendContentTracker(String event, String contentType, String contentId, int sequence, String bbsId, String bbsType, String refUserId, String commentType) {
        super(1);
        this.event = event;
        this.contentType = contentType;
        this.contentId = contentId;
        this.sequence = sequence;
        this.bbsId = bbsId;
        this.bbsType = bbsType;
        this.refUserId = refUserId;
        this.commentType = commentType;
    }

    public final void build(@NotNull EventParams eventParams) {
        eventParams.put("location", "推荐信息流");
        eventParams.put("event", this.event);
        eventParams.put("content_type", this.contentType);
        eventParams.put("content_id", this.contentId);
        // The int position is boxed to Integer so the params hold an object value.
        eventParams.put("sequence", Integer.valueOf(this.sequence));
        // Forum and user fields are written even when empty, unlike comment_type below.
        eventParams.put("bbs_id", this.bbsId);
        eventParams.put("bbs_type", this.bbsType);
        eventParams.put("ref_user_id", this.refUserId);
        // comment_type is skipped for an empty string and throws NullPointerException if null.
        if (this.commentType.length() > 0) {
            eventParams.put("comment_type", this.commentType);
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
