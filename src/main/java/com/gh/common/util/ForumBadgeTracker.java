/*
 * Fills an EventParams for a badge click on the forum detail page. The event name and location are
 * fixed, while the badge id, forum id and forum type come from the constructor. Meta, launch id,
 * session id and a seconds timestamp are added when invoke runs, and invoke only delegates to
 * build.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForumBadgeTracker extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String badgeId;

    final String bbsId;

    final String bbsType;

    ForumBadgeTracker(String badgeId, String bbsId, String bbsType) {
        super(1);
        this.badgeId = badgeId;
        this.bbsId = bbsId;
        this.bbsType = bbsType;
    }

    public final void build(@NotNull EventParams eventParams) {
        eventParams.put("event", "click_forum_detail_badge");
        eventParams.put("location", "论坛详情页");
        eventParams.put("badge_id", this.badgeId);
        eventParams.put("bbs_id", this.bbsId);
        eventParams.put("bbs_type", this.bbsType);
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        // Launch and session ids are taken from the shared AppTracker instance at build time, so
        // they reflect the session current when the params are filled, not when this tracker was
        // created.
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", Long.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public Unit invoke(EventParams eventParams) {
        build(eventParams);
        return Unit.INSTANCE;
    }
}
