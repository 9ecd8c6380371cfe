/*
 * Records a caller-named event on the question post detail page with the referenced user id,
 * content type, and bbs id and type captured at construction, plus meta, AppTracker's launch and
 * session ids and a seconds timestamp. Unlike CommentEvent, it carries no content id. invoke casts
 * its argument and delegates to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionDetailBbsEvent extends Lambda implements Function1 {
    final String $bbsId;
    final String $bbsType;
    final String $contentType;
    final String $event;
    final String $refUserId;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "提问帖详情");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("ref_user_id", $refUserId);
        eventParams.put("content_type", $contentType);
        eventParams.put("bbs_id", $bbsId);
        eventParams.put("bbs_type", $bbsType);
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

    /**
     * All five strings are stored as passed; none is checked for null or empty before track puts
     * it.
     */
    QuestionDetailBbsEvent(String event, String refUserId, String contentType, String bbsId, String bbsType) {
        super(1);
        this.$event = event;
        this.$refUserId = refUserId;
        this.$contentType = contentType;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
