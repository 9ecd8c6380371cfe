/*
 * Function1 object that writes the captured event name at a fixed location with the shared meta,
 * launch id, session id and timestamp into an EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostDetailPageEvent extends Lambda implements Function1 {
	final String $event;

	public final void track(EventParams params) {
		params.put("location", "帖子详情页");
		params.put("event", this.$event);
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		// Whole seconds via integer division: 12999 ms becomes 12.
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	PostDetailPageEvent(String $event) {
		super(1);
		this.$event = $event;
	}
}
