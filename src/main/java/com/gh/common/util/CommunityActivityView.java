/*
 * Records a view_community_activity event on the activity page with no parameters, adding meta,
 * AppTracker's launch and session ids and a seconds timestamp. It holds no state, so callers use
 * the single shared INSTANCE.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommunityActivityView extends Lambda implements Function1 {
    /**
     * Created eagerly when the class loads. Because track reads only global sources, the shared
     * instance carries no data from one use to the next.
     */
    public static final CommunityActivityView INSTANCE = new CommunityActivityView();

    CommunityActivityView() {
        super(1);
    }

    public final void track(EventParams eventParams) {
        eventParams.put("event", "view_community_activity");
        eventParams.put("location", "活动页");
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
