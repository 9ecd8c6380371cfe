/*
 * Records a caller-named video event at a fixed location label. Event name, ref user id, content
 * type, bbs id and bbs type are always written along with the common meta, launch id, session id
 * and seconds timestamp. Content id and video id are added only when non-empty, and sequence only
 * when it is zero or more. invoke forwards to track and returns Unit.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class VideoPlayEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $bbsId;
    final String $bbsType;
    final String $contentId;
    final String $contentType;
    final String $event;
    final String $refUserId;
    /**
     * A negative value such as -1 makes track omit the key, while 0 is still sent.
     */
    final int $sequence;
    final String $videoId;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "视频帖详情页");
        receiver.put("event", $event);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("ref_user_id", $refUserId);
        receiver.put("content_type", $contentType);
        receiver.put("bbs_id", $bbsId);
        receiver.put("bbs_type", $bbsType);
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
        // Optional fields: empty ids and a negative sequence are left out
        if ($contentId.length() > 0) {
            receiver.put("content_id", $contentId);
        }
        if ($videoId.length() > 0) {
            receiver.put("video_id", $videoId);
        }
        if ($sequence >= 0) {
            receiver.put("sequence", $sequence);
        }
    }

    /**
     * Content id and video id must be non-null because track calls length() on them; an empty
     * string omits the key.
     */
    VideoPlayEvent(String event, String refUserId, String contentType, String bbsId, String bbsType, String contentId, String videoId, int sequence) {
        super(1);
        this.$event = event;
        this.$refUserId = refUserId;
        this.$contentType = contentType;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
        this.$contentId = contentId;
        this.$videoId = videoId;
        this.$sequence = sequence;
    }
}
