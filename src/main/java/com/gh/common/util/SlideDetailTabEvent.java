/*
 * Records a constant slide event at a fixed location label. It carries the int slide video count
 * captured at construction, plus the common meta, launch id, session id and seconds timestamp.
 * invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SlideDetailTabEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final int $slideVideoNum;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "视频帖详情页");
        receiver.put("event", "slide_detail_tab_page");
        receiver.put("meta", TrackUtils.getMeta());
        // Written as given; unlike VideoPlayEvent's sequence, a negative value is not filtered
        // out.
        receiver.put("slide_video_num", $slideVideoNum);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    SlideDetailTabEvent(int slideVideoNum) {
        super(1);
        this.$slideVideoNum = slideVideoNum;
    }
}
