/*
 * Function1 object that writes the captured event name at a fixed location, the referenced user id
 * only when non-empty, and the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ModeratorMemberEvent extends Lambda implements Function1 {
	final String $event;
	final String $refUserId;

	/**
	 * The user id must not be null: its length is read, so a null throws NullPointerException
	 * after event and location are written but before meta and the tracker fields.
	 */
	public final void track(EventParams params) {
		params.put("event", this.$event);
		params.put("location", "版主成员");
		// ref_user_id is only sent when one was given
		if (this.$refUserId.length() > 0) {
			params.put("ref_user_id", this.$refUserId);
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

	ModeratorMemberEvent(String $event, String $refUserId) {
		super(1);
		this.$event = $event;
		this.$refUserId = $refUserId;
	}
}
