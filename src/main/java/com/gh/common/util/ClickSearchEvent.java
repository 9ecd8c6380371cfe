/*
 * Records a search click at a fixed location label: the captured search key goes in beside a
 * constant event name and the common meta, launch id, session id and seconds timestamp. invoke
 * forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickSearchEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $searchKey;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("event", "click_search");
        receiver.put("location", "搜索页");
        // Written as captured at construction, with no length check.
        receiver.put("search_key", $searchKey);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    ClickSearchEvent(String searchKey) {
        super(1);
        this.$searchKey = searchKey;
    }
}
