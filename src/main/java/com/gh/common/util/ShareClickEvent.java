/*
 * Function1 object that writes the captured event name, referenced user id, content type, content
 * id, bbs id and bbs type at a fixed location, then the shared meta, launch id, session id and
 * timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShareClickEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;
	final String $contentType;
	final String $contentId;
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("location", "分享面板");
		params.put("event", this.$event);
		params.put("meta", TrackUtils.buildMeta());
		// Every captured value is written with no emptiness check, so all six keys appear in each
		// record.
		params.put("ref_user_id", this.$refUserId);
		params.put("content_type", this.$contentType);
		params.put("content_id", this.$contentId);
		params.put("bbs_id", this.$bbsId);
		params.put("bbs_type", this.$bbsType);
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
	 * Six same-typed strings in the order event, user id, content type, content id, bbs id, bbs
	 * type; a swap still compiles.
	 */
	ShareClickEvent(String $event, String $refUserId, String $contentType, String $contentId, String $bbsId, String $bbsType) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
		this.$contentType = $contentType;
		this.$contentId = $contentId;
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
