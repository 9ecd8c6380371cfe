/*
 * Records a caller-named event on the video post detail page with the game id and category, meta,
 * AppTracker's launch and session ids and a seconds timestamp. It adds a download state only when
 * one is given. invoke casts its argument and delegates to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoPostDetailEvent extends Lambda implements Function1 {
    final String $downloadState;
    final String $event;
    final String $gameCategory;
    final String $gameId;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "视频帖详情页");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("game_id", $gameId);
        eventParams.put("game_category", $gameCategory);
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
        // An empty download state leaves the key out entirely. A null one throws
        // NullPointerException here, after all the other keys have already been put.
        if ($downloadState.length() > 0) {
            eventParams.put("download_state", $downloadState);
        }
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    VideoPostDetailEvent(String event, String gameId, String gameCategory, String downloadState) {
        super(1);
        this.$event = event;
        this.$gameId = gameId;
        this.$gameCategory = gameCategory;
        this.$downloadState = downloadState;
    }
}
