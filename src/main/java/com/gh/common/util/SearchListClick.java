/*
 * Records a click_search_list event on the search page from seven values captured at construction:
 * tab type, content type and id, list position, bbs id and type, and referenced user id. track
 * puts these before meta, AppTracker's launch and session ids and a seconds timestamp. invoke
 * casts its argument to EventParams and forwards it to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchListClick extends Lambda implements Function1 {
    final String $bbsId;
    final String $bbsType;
    final String $contentId;
    final String $contentType;
    /**
     * The clicked item's position, supplied by the caller and written unchanged in whatever base
     * the caller uses.
     */
    final int $sequence;
    final String $tabType;
    final String $refUserId;

    public final void track(EventParams eventParams) {
        eventParams.put("event", "click_search_list");
        eventParams.put("location", "搜索页");
        eventParams.put("tab_type", $tabType);
        eventParams.put("content_type", $contentType);
        eventParams.put("content_id", $contentId);
        eventParams.put("sequence", this.$sequence);
        eventParams.put("bbs_id", $bbsId);
        eventParams.put("bbs_type", $bbsType);
        eventParams.put("ref_user_id", $refUserId);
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
     * Argument order is tab, content type, content id, sequence, bbs id, bbs type, ref user;
     * sequence is the only int.
     */
    SearchListClick(String tabType, String contentType, String contentId, int sequence, String bbsId, String bbsType, String refUserId) {
        super(1);
        this.$tabType = tabType;
        this.$contentType = contentType;
        this.$contentId = contentId;
        this.$sequence = sequence;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
        this.$refUserId = refUserId;
    }
}
