/*
 * Records a fixed click_video_draft event on the video-posting page with meta, AppTracker's launch
 * and session ids and a seconds timestamp. It keeps no state and is used through the shared
 * INSTANCE; invoke casts its argument and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoDraftClick extends Lambda implements Function1 {
    public static final VideoDraftClick INSTANCE = new VideoDraftClick();

    VideoDraftClick() {
        super(1);
    }

    public final void track(EventParams eventParams) {
        eventParams.put("location", "发视频帖页");
        eventParams.put("event", "click_video_draft");
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument reaches track and fails on the first put with NullPointerException.
        track((EventParams) obj);
        return Unit.INSTANCE;
    }
}
