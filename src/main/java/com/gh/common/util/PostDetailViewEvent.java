/*
 * Function1 object that writes the captured event name, referenced user id, content type, bbs id
 * and bbs type at a fixed location, with the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostDetailViewEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;
	final String $contentType;
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("location", "帖子详情页");
		params.put("event", this.$event);
		params.put("meta", TrackUtils.buildMeta());
		params.put("ref_user_id", this.$refUserId);
		params.put("content_type", this.$contentType);
		params.put("bbs_id", this.$bbsId);
		params.put("bbs_type", this.$bbsType);
		// Launch and session ids are read from AppTracker on each call, so a single instance
		// reports whatever the tracker holds each time it is invoked.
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
	 * Five string parameters in the order event, user id, content type, bbs id, bbs type.
	 */
	PostDetailViewEvent(String $event, String $refUserId, String $contentType, String $bbsId, String $bbsType) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
		this.$contentType = $contentType;
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
