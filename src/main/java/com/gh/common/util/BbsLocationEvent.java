/*
 * Kotlin Function1 object that, given an EventParams, writes an event whose name, location, bbs id
 * and bbs type are all captured at construction, then adds the shared meta, launch id, session id
 * and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BbsLocationEvent extends Lambda implements Function1 {
	final String $event;
	final String $location;
	final String $bbsId;
	final String $bbsType;

	public final void track(EventParams params) {
		params.put("event", this.$event);
		params.put("location", this.$location);
		params.put("bbs_id", this.$bbsId);
		params.put("bbs_type", this.$bbsType);
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		// Whole seconds, not milliseconds: integer division truncates, so 12999 ms is sent as 12.
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	BbsLocationEvent(String $event, String $location, String $bbsId, String $bbsType) {
		// Arity 1 tells the Kotlin Lambda base that invoke takes one argument.
		super(1);
		this.$event = $event;
		this.$location = $location;
		this.$bbsId = $bbsId;
		this.$bbsType = $bbsType;
	}
}
