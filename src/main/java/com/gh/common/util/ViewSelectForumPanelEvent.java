/*
 * Writes a constant view_select_forum_panel event at the same fixed location label as
 * SelectForumPanelEvent. track adds the captured publish content type and the common meta, launch
 * id, session id and seconds timestamp; invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewSelectForumPanelEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $publishContentType;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "选择论坛面板");
        receiver.put("event", "view_select_forum_panel");
        receiver.put("meta", TrackUtils.getMeta());
        // Written as captured, with no emptiness check, so an empty value is still sent.
        receiver.put("publish_content_type", $publishContentType);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ViewSelectForumPanelEvent(String publishContentType) {
        super(1);
        this.$publishContentType = publishContentType;
    }
}
