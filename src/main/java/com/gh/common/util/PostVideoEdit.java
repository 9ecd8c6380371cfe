/*
 * Records an editing event on the video-posting page, writing the caller's event name, the bbs id
 * and type, the activity tag, the text count and the original type, then meta, AppTracker's launch
 * and session ids and a seconds timestamp. invoke is the Kotlin function entry point that casts
 * its argument and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostVideoEdit extends Lambda implements Function1 {
    final String $activityTag;
    final String $bbsId;
    final String $bbsType;
    /**
     * A primitive int fixed at construction, so unlike PostQuestionEdit the count cannot change
     * between building this object and tracking.
     */
    final int $editTextNum;
    final String $event;
    final String $originalType;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "发视频帖页");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("bbs_id", $bbsId);
        eventParams.put("bbs_type", $bbsType);
        eventParams.put("activity_tag", $activityTag);
        eventParams.put("edit_text_num", this.$editTextNum);
        eventParams.put("original_type", $originalType);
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
     * Parameter order differs from field order: the int count comes fifth, before the original
     * type.
     */
    PostVideoEdit(String event, String bbsId, String bbsType, String activityTag, int editTextNum, String originalType) {
        super(1);
        this.$event = event;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
        this.$activityTag = activityTag;
        this.$editTextNum = editTextNum;
        this.$originalType = originalType;
    }
}
