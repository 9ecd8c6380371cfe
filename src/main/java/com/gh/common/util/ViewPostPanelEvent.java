/*
 * Writes a constant view_post_panel event at a fixed location label, the same label
 * ClickCloseEvent uses. track adds the captured entrance, bbs id and bbs type and the common meta,
 * launch id, session id and seconds timestamp. invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewPostPanelEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $bbsId;
    final String $bbsType;
    final String $entrance;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "发布面板");
        receiver.put("event", "view_post_panel");
        receiver.put("meta", TrackUtils.getMeta());
        // Written with no emptiness check, so an empty entrance is still sent.
        receiver.put("entrance", $entrance);
        receiver.put("bbs_id", $bbsId);
        receiver.put("bbs_type", $bbsType);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ViewPostPanelEvent(String entrance, String bbsId, String bbsType) {
        super(1);
        this.$entrance = entrance;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
