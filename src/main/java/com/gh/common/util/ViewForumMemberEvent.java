/*
 * Records a constant view event at a fixed location label for the bbs id and bbs type captured at
 * construction. track adds the common meta, launch id, session id and seconds timestamp to the
 * given EventParams; invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewForumMemberEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $bbsId;
    final String $bbsType;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", "view_forum_member");
        receiver.put("location", "版主成员");
        receiver.put("bbs_id", $bbsId);
        receiver.put("bbs_type", $bbsType);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        // Seconds, not milliseconds: 12345 ms gives 12.
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ViewForumMemberEvent(String bbsId, String bbsType) {
        super(1);
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
