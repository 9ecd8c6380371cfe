/*
 * Records a fixed click_question_draft event on the question-posting page with meta, AppTracker's
 * launch and session ids and a seconds timestamp. It has no fields, so callers use the shared
 * INSTANCE; invoke casts its argument and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QuestionDraftClick extends Lambda implements Function1 {
    public static final QuestionDraftClick INSTANCE = new QuestionDraftClick();

    QuestionDraftClick() {
        // Arity 1 matches Function1, the one-argument function type that invoke implements.
        super(1);
    }

    public final void track(EventParams eventParams) {
        eventParams.put("location", "发提问页");
        eventParams.put("event", "click_question_draft");
        eventParams.put("meta", TrackUtils.getMeta());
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
}
