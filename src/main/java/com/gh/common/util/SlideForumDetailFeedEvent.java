/*
 * Function1 object that writes the fixed slide_forum_detail_feed_content event and location with
 * the captured slide content count, plus the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SlideForumDetailFeedEvent extends Lambda implements Function1 {
	final int $slideContentNum;

	public final void track(EventParams params) {
		params.put("event", "slide_forum_detail_feed_content");
		params.put("location", "论坛详情页");
		// The int is written as is, with no range check, so zero or a negative count is sent
		// unchanged.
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

	SlideForumDetailFeedEvent(int $slideContentNum) {
		super(1);
		this.$slideContentNum = $slideContentNum;
	}
}
