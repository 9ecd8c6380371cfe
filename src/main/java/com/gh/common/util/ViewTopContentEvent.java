/*
 * Function1 object that writes the fixed view_top_content event and location with the captured bbs
 * id and bbs type, plus the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewTopContentEvent extends Lambda implements Function1 {
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("location", "置顶内容页");
		params.put("event", "view_top_content");
		params.put("meta", TrackUtils.buildMeta());
		// Both ids are sent unconditionally, so an empty bbs id still produces a bbs_id key.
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

	ViewTopContentEvent(String $bbsId, String $bbsType) {
		super(1);
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
