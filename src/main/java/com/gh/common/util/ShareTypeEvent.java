/*
 * Records a share-type choice at a fixed panel location label. The captured share type sits beside
 * a constant event name and the common meta, launch id, session id and seconds timestamp. invoke
 * forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShareTypeEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $shareType;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "分享面板");
        receiver.put("event", "share_type");
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("share_type", $shareType);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // Truncated to whole seconds, e.g. 12345 ms gives 12.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ShareTypeEvent(String shareType) {
        super(1);
        this.$shareType = shareType;
    }
}
