/*
 * Fills an EventParams map for a caller-named event on the question post detail page, adding meta,
 * AppTracker's launch and session ids and a seconds timestamp. invoke casts its argument and calls
 * track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionDetailEvent extends Lambda implements Function1 {
    final String $event;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "提问帖详情");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        // Dividing by 1000 truncates, so a clock reading of 1999 ms gives 1.
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    QuestionDetailEvent(String event) {
        super(1);
        this.$event = event;
    }
}
