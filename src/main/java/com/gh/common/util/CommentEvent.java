/*
 * Builds a comment-area tracking record from six strings captured at construction: the event name,
 * the referenced user, the content type and id, and the bbs id and type. track copies them into
 * the EventParams map with meta, AppTracker's launch and session ids and a seconds timestamp.
 * invoke is the Kotlin function entry point that casts its argument and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentEvent extends Lambda implements Function1 {
    final String $bbsId;
    final String $bbsType;
    final String $contentId;
    final String $contentType;
    final String $event;
    final String $refUserId;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "评论区");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("ref_user_id", $refUserId);
        eventParams.put("content_type", $contentType);
        eventParams.put("content_id", $contentId);
        eventParams.put("bbs_id", $bbsId);
        eventParams.put("bbs_type", $bbsType);
        // Launch and session ids are read when track runs, not when this object is built, so a
        // delayed call reports the ids current at that moment.
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    CommentEvent(String event, String refUserId, String contentType, String contentId, String bbsId, String bbsType) {
        super(1);
        this.$event = event;
        this.$refUserId = refUserId;
        this.$contentType = contentType;
        this.$contentId = contentId;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
