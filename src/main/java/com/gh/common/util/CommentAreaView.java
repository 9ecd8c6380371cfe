/*
 * Records a fixed view_comment_area event: track writes the comment-area location, meta, the
 * content type captured at construction, AppTracker's launch and session ids, and a seconds
 * timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommentAreaView extends Lambda implements Function1 {
    final String $contentType;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "评论区");
        eventParams.put("event", "view_comment_area");
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("content_type", $contentType);
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not an EventParams fails here with ClassCastException; Unit.INSTANCE
        // is the Kotlin no-value result.
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    CommentAreaView(String contentType) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.$contentType = contentType;
    }
}
