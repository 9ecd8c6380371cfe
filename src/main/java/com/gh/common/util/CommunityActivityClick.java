/*
 * Records a click_community_activity event on the activity page, tagging it with the activity
 * category and activity id passed to the constructor. It also adds meta, AppTracker's launch and
 * session ids and a seconds timestamp, and invoke adapts track to the Kotlin one-argument function
 * type.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CommunityActivityClick extends Lambda implements Function1 {
    final String $activityCategoryId;
    final String $activityId;

    public final void track(EventParams eventParams) {
        eventParams.put("event", "click_community_activity");
        eventParams.put("location", "活动页");
        eventParams.put("activity_category_id", $activityCategoryId);
        eventParams.put("activity_id", $activityId);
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

    /**
     * Argument order matters: the category id comes first, then the activity id. Both are stored
     * unchanged and handed to put as given.
     */
    CommunityActivityClick(String activityCategoryId, String activityId) {
        super(1);
        this.$activityCategoryId = activityCategoryId;
        this.$activityId = activityId;
    }
}
