/*
 * Records an editing event on the question-posting page. track writes the caller's event name, the
 * bbs id and type, the activity tag, and the text, image and video counts taken from a
 * QuoteCountEntity, followed by meta, AppTracker's launch and session ids and a seconds timestamp.
 * invoke casts its argument to EventParams and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;
import com.gh.gamecenter.entity.QuoteCountEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostQuestionEdit extends Lambda implements Function1 {
    final String $activityTag;
    final String $bbsId;
    final String $bbsType;
    final String $event;
    /**
     * Only the reference is kept: the three counts are read from it each time track runs, not at
     * construction.
     */
    final QuoteCountEntity $quoteCount;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "发提问页");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("bbs_id", $bbsId);
        eventParams.put("bbs_type", $bbsType);
        eventParams.put("activity_tag", $activityTag);
        // A null quote count fails here with NullPointerException, after the first six keys have
        // already been put.
        eventParams.put("edit_text_num", this.$quoteCount.getTextCount());
        eventParams.put("edit_img_num", this.$quoteCount.getImageCount());
        eventParams.put("edit_video_ref_num", this.$quoteCount.getVideoCount());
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

    PostQuestionEdit(String event, String bbsId, String bbsType, String activityTag, QuoteCountEntity quoteCountEntity) {
        super(1);
        this.$event = event;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
        this.$activityTag = activityTag;
        this.$quoteCount = quoteCountEntity;
    }
}
