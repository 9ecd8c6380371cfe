/*
 * Kotlin Function1 object that, given an EventParams, fills it with the captured event name and
 * referenced user id, a fixed location label, and the common meta, launch id, session id and
 * timestamp fields.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ApplyBasicConditionEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;

	public final void track(EventParams params) {
		params.put("event", this.$event);
		params.put("location", "申请基本条件页");
		params.put("ref_user_id", this.$refUserId);
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		// The argument must be an EventParams or the cast throws ClassCastException; Unit is
		// returned because a Function1 must yield a value.
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	ApplyBasicConditionEvent(String $event, String $refUserId) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
	}
}
