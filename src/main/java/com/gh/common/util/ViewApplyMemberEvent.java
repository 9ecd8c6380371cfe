/*
 * Function1 object that writes the fixed view_apply_member event and location with the captured
 * bbs id and bbs type, plus the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewApplyMemberEvent extends Lambda implements Function1 {
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("event", "view_apply_member");
		params.put("location", "申请基本条件页");
		params.put("bbs_id", this.$bbsId);
		params.put("bbs_type", this.$bbsType);
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		// Whole seconds: integer division truncates 12999 ms to 12.
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	/**
	 * bbs id comes first, then bbs type; both are strings, so a swap compiles.
	 */
	ViewApplyMemberEvent(String $bbsId, String $bbsType) {
		super(1);
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
