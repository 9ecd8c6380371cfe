/*
 * Records a caller-named event at a fixed panel location label. The event name and the common
 * meta, launch id, session id and seconds timestamp are always written, while entrance, bbs id and
 * bbs type are added only when non-empty. invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SelectForumPanelEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $bbsId;
    final String $bbsType;
    final String $entrance;
    final String $event;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "选择论坛面板");
        receiver.put("event", $event);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
        // Optional fields are only sent when non-empty
        if ($entrance.length() > 0) {
            receiver.put("entrance", $entrance);
        }
        if ($bbsId.length() > 0) {
            receiver.put("bbs_id", $bbsId);
        }
        if ($bbsType.length() > 0) {
            receiver.put("bbs_type", $bbsType);
        }
    }

    /**
     * Entrance, bbs id and bbs type must be non-null because track calls length() on them; pass an
     * empty string to leave that key out.
     */
    SelectForumPanelEvent(String event, String entrance, String bbsId, String bbsType) {
        super(1);
        this.$event = event;
        this.$entrance = entrance;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
    }
}
