/*
 * Function1 object that writes the captured event name, referenced user id and content type at a
 * fixed location, with the shared meta, launch id, session id and timestamp, into a given
 * EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForYouRefUserEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;
	final String $contentType;

	public final void track(EventParams params) {
		params.put("location", "推荐信息流");
		params.put("event", this.$event);
		// meta is rebuilt by TrackUtils on each track call rather than cached in a field.
		params.put("meta", TrackUtils.buildMeta());
		params.put("ref_user_id", this.$refUserId);
		params.put("content_type", this.$contentType);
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

	/**
	 * Parameter order is event, user id, content type; all are strings, so a swapped call still
	 * compiles.
	 */
	ForYouRefUserEvent(String $event, String $refUserId, String $contentType) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
		this.$contentType = $contentType;
	}
}
