/*
 * Function1 object that writes the captured event name with its referenced user id, content type,
 * tab info, bbs id and bbs type at a fixed location, then the shared meta, launch id, session id
 * and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForumDetailTabEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;
	final String $contentType;
	final String $tabInfo;
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("event", this.$event);
		params.put("location", "论坛详情页");
		// All six captured strings are sent unconditionally, unlike ModeratorMemberEvent, which
		// omits an empty user id.
		params.put("ref_user_id", this.$refUserId);
		params.put("content_type", this.$contentType);
		params.put("tab_info", this.$tabInfo);
		params.put("bbs_id", this.$bbsId);
		params.put("bbs_type", this.$bbsType);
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

	/**
	 * Six same-typed string parameters in the order event, user id, content type, tab info, bbs
	 * id, bbs type; the compiler cannot catch a swap.
	 */
	ForumDetailTabEvent(String $event, String $refUserId, String $contentType, String $tabInfo, String $bbsId, String $bbsType) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
		this.$contentType = $contentType;
		this.$tabInfo = $tabInfo;
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
