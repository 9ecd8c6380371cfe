/*
 * Function1 object that writes the fixed click_forum_detail_post event and location, the entrance
 * captured at construction, and the shared meta, launch id, session id and timestamp into an
 * EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickForumDetailPostEvent extends Lambda implements Function1 {
	final String $entrance;

	public final void track(EventParams params) {
		params.put("event", "click_forum_detail_post");
		params.put("location", "论坛详情页");
		// Entrance is the only value that varies between instances; it is passed to put without
		// any check.
		params.put("entrance", this.$entrance);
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

	ClickForumDetailPostEvent(String $entrance) {
		super(1);
		this.$entrance = $entrance;
	}
}
