/*
 * Function1 object that writes the fixed slide_for_you_feed_content event and location with the
 * captured slide content count, plus the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SlideForYouFeedEvent extends Lambda implements Function1 {
	/**
	 * Fixed at construction, so reporting a different count needs a new instance.
	 */
	final int $slideContentNum;

	public final void track(EventParams params) {
		params.put("location", "推荐信息流");
		params.put("event", "slide_for_you_feed_content");
		params.put("slide_content_num", this.$slideContentNum);
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	SlideForYouFeedEvent(int $slideContentNum) {
		super(1);
		this.$slideContentNum = $slideContentNum;
	}
}
