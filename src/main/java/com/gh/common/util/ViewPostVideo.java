/*
 * Records a view_post_video event on the video-posting page, writing the entrance, bbs id and bbs
 * type captured at construction with meta, AppTracker's launch and session ids and a seconds
 * timestamp. It mirrors ViewPostQuestion except for the location and event name; invoke casts its
 * argument and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewPostVideo extends Lambda implements Function1 {
    final String $bbsId;
    final String $bbsType;
    final String $entrance;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "发视频帖页");
        eventParams.put("event", "view_post_video");
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("entrance", $entrance);
        eventParams.put("bbs_id", $bbsId);
        eventParams.put("bbs_type", $bbsType);
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        // The time is read when track runs, so the stamp marks when the event was filled in, not
        // when this object was built.
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    ViewPostVideo(String entrance, String bbsId, String bbsType) {
        super(1);
        this.$entrance = entrance;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
