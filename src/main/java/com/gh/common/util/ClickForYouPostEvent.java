/*
 * Stateless Function1 object, reused through INSTANCE, that writes the fixed click_for_you_post
 * event with fixed location and entrance labels and the shared meta, launch id, session id and
 * timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickForYouPostEvent extends Lambda implements Function1 {
	public static final ClickForYouPostEvent INSTANCE = new ClickForYouPostEvent();

	public final void track(EventParams params) {
		params.put("event", "click_for_you_post");
		params.put("location", "推荐信息流");
		params.put("entrance", "推荐页信息流");
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		// Whole seconds: integer division truncates, so 12999 ms is sent as 12.
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	ClickForYouPostEvent() {
		super(1);
	}
}
