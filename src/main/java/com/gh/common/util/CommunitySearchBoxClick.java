/*
 * Records a click_community_search_box event at the community location with a fixed entrance
 * label, meta, AppTracker's launch and session ids and a seconds timestamp. It holds no state and
 * is used through the shared INSTANCE; invoke casts its argument and delegates to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommunitySearchBoxClick extends Lambda implements Function1 {
    public static final CommunitySearchBoxClick INSTANCE = new CommunitySearchBoxClick();

    CommunitySearchBoxClick() {
        super(1);
    }

    public final void track(EventParams eventParams) {
        eventParams.put("event", "click_community_search_box");
        eventParams.put("location", "社区");
        // The entrance is a constant here, unlike ViewPostQuestion and ViewPostVideo, where
        // callers pass it in.
        eventParams.put("entrance", "社区搜索栏");
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        track((EventParams) obj);
        return Unit.INSTANCE;
    }
}
