/*
 * Records a click_community_activity_sort event on the activity page with one captured activity
 * category id, and adds meta, AppTracker's launch and session ids and a seconds timestamp. invoke
 * casts its argument to EventParams and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommunityActivitySortClick extends Lambda implements Function1 {
    final String $activityCategoryId;

    public final void track(EventParams eventParams) {
        eventParams.put("event", "click_community_activity_sort");
        eventParams.put("location", "活动页");
        eventParams.put("activity_category_id", $activityCategoryId);
        eventParams.put("meta", TrackUtils.getMeta());
        AppTracker appTracker = AppTracker.INSTANCE;
        eventParams.put("launch_id", appTracker.getLaunchId());
        eventParams.put("session_id", appTracker.getSessionId());
        eventParams.put("timestamp", System.currentTimeMillis() / 1000);
    }

    @Override
    public Object invoke(Object obj) {
        // If invoke is called with null, the null reaches track, where the first put throws
        // NullPointerException.
        track((EventParams) obj);
        return Unit.INSTANCE;
    }

    CommunityActivitySortClick(String activityCategoryId) {
        super(1);
        this.$activityCategoryId = activityCategoryId;
    }
}
