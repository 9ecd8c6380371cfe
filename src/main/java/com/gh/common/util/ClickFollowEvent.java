/*
 * Records a follow click at a fixed location label. track writes constant event and location keys,
 * the four values captured at construction, and the common meta, launch id, session id and
 * timestamp into the given EventParams. Callers build one instance per click and pass it as a
 * one-argument Kotlin function; invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickFollowEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $bbsId;
    final String $bbsType;
    final String $followType;
    final String $refUserId;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", "click_follow");
        receiver.put("location", "搜索页");
        receiver.put("follow_type", $followType);
        receiver.put("bbs_id", $bbsId);
        receiver.put("bbs_type", $bbsType);
        receiver.put("ref_user_id", $refUserId);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // Whole seconds, truncated: 12345 ms gives 12.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ClickFollowEvent(String followType, String bbsId, String bbsType, String refUserId) {
        super(1);
        this.$followType = followType;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
        this.$refUserId = refUserId;
    }
}
