/*
 * Function1 object that writes the fixed click_for_you_forum event and location with the captured
 * content type, content id, bbs id and bbs type, followed by the shared meta, launch id, session
 * id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ForYouForumClickEvent extends Lambda implements Function1 {
	final String $contentType;
	final String $contentId;
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("location", "推荐信息流");
		params.put("event", "click_for_you_forum");
		// The four captured strings are written without checks, so every instance sends all four
		// keys, even when a value is empty.
		params.put("content_type", this.$contentType);
		params.put("content_id", this.$contentId);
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
	 * Order is content type, content id, bbs id, bbs type; swapping these same-typed strings
	 * compiles but sends values under the wrong keys.
	 */
	ForYouForumClickEvent(String $contentType, String $contentId, String $bbsId, String $bbsType) {
		super(1);
		this.$contentType = $contentType;
		this.$contentId = $contentId;
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
