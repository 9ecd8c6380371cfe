/*
 * Function1 object that writes the fixed view_detail_share_panel event and location, the captured
 * entrance, and the shared meta, launch id, session id and timestamp into an EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ViewDetailSharePanelEvent extends Lambda implements Function1 {
	final String $entrance;

	public final void track(EventParams params) {
		params.put("location", "分享面板");
		params.put("event", "view_detail_share_panel");
		params.put("meta", TrackUtils.buildMeta());
		params.put("entrance", this.$entrance);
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

	ViewDetailSharePanelEvent(String $entrance) {
		// Arity 1 tells the Kotlin Lambda base that invoke takes one argument, the EventParams to
		// fill.
		super(1);
		this.$entrance = $entrance;
	}
}
