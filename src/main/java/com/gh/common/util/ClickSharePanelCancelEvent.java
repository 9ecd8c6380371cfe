/*
 * Stateless Function1 object, reused through INSTANCE, that writes the fixed
 * click_detail_share_panel_cancel event at a fixed location, plus the shared meta, launch id,
 * session id and timestamp.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickSharePanelCancelEvent extends Lambda implements Function1 {
	public static final ClickSharePanelCancelEvent INSTANCE = new ClickSharePanelCancelEvent();

	public final void track(EventParams params) {
		params.put("location", "分享面板");
		params.put("event", "click_detail_share_panel_cancel");
		params.put("meta", TrackUtils.buildMeta());
		AppTracker tracker = AppTracker.INSTANCE;
		params.put("launch_id", tracker.getLaunchId());
		params.put("session_id", tracker.getSessionId());
		params.put("timestamp", System.currentTimeMillis() / 1000);
	}

	@Override
	public Object invoke(Object params) {
		// invoke only casts and delegates to track; a non-EventParams argument throws
		// ClassCastException before any key is written.
		this.track((EventParams) params);
		return Unit.INSTANCE;
	}

	ClickSharePanelCancelEvent() {
		super(1);
	}
}
