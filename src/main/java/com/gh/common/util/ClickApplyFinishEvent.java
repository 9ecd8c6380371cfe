/*
 * Kotlin Function1 object that writes the fixed click_finish event at a fixed location, carrying
 * the captured task id and task state plus the shared meta, launch id, session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickApplyFinishEvent extends Lambda implements Function1 {
	final String $taskId;
	final String $taskState;

	public final void track(EventParams params) {
		params.put("event", "click_finish");
		params.put("location", "申请基本条件页");
		params.put("task_id", this.$taskId);
		params.put("task_state", this.$taskState);
		params.put("meta", TrackUtils.buildMeta());
		// Launch and session ids are read from the tracker singleton when track runs, not at
		// construction, so they are whatever the tracker holds at the moment the event is invoked.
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

	ClickApplyFinishEvent(String $taskId, String $taskState) {
		super(1);
		this.$taskId = $taskId;
		this.$taskState = $taskState;
	}
}
