/*
 * Fills an EventParams map for a caller-named event on the multimedia page, adding the publish
 * content type and publish media type given to the constructor, then meta, AppTracker's launch and
 * session ids and a seconds timestamp. invoke casts its argument and delegates to track.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MediaPageEvent extends Lambda implements Function1 {
    final String $event;
    final String $publishContentType;
    final String $publishMediaType;

    public final void track(EventParams eventParams) {
        eventParams.put("location", "多媒体页");
        eventParams.put("event", $event);
        eventParams.put("meta", TrackUtils.getMeta());
        eventParams.put("publish_content_type", $publishContentType);
        eventParams.put("publish_media_type", $publishMediaType);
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
     * The constructor order is event, content type, media type. Swapping the two type strings
     * would silently put each under the other's key.
     */
    MediaPageEvent(String event, String publishContentType, String publishMediaType) {
        super(1);
        this.$event = event;
        this.$publishContentType = publishContentType;
        this.$publishMediaType = publishMediaType;
    }
}
