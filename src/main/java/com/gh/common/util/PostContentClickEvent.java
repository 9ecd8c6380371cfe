/*
 * Function1 object that writes a content event at a fixed location: the captured event name, user
 * id, content id and type, sequence, bbs id and type, tab info, an optional comment type, and the
 * shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PostContentClickEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;
	final String $contentId;
	final String $contentType;
	/**
	 * The only int field; it is handed to put as an int rather than a string.
	 */
	final int $sequence;
	final String $bbsId;
	final String $bbsType;
	final String $tabInfo;
	/**
	 * Must be non-null; an empty string leaves out the comment_type key, and a null throws
	 * NullPointerException at the length check.
	 */
	final String $commentType;

	public final void track(EventParams params) {
		params.put("event", this.$event);
		params.put("location", "论坛详情页");
		params.put("ref_user_id", this.$refUserId);
		params.put("content_id", this.$contentId);
		params.put("content_type", this.$contentType);
		params.put("sequence", this.$sequence);
		params.put("bbs_id", this.$bbsId);
		params.put("bbs_type", this.$bbsType);
		params.put("tab_info", this.$tabInfo);
		// comment_type is only sent when one was given
		if (this.$commentType.length() > 0) {
			params.put("comment_type", this.$commentType);
		}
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
	 * Nine parameters, eight of them strings; keep the order event, user id, content id, content
	 * type, sequence, bbs id, bbs type, tab info, comment type.
	 */
	PostContentClickEvent(String $event, String $refUserId, String $contentId, String $contentType, int $sequence, String $bbsId, String $bbsType, String $tabInfo, String $commentType) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
		this.$contentId = $contentId;
		this.$contentType = $contentType;
		this.$sequence = $sequence;
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
		this.$tabInfo = $tabInfo;
		this.$commentType = $commentType;
	}
}
