/*
 * Stateless Function1 object, shared through INSTANCE, that writes the fixed click_article_draft
 * event and location together with the shared meta, launch id, session id and timestamp into an
 * EventParams.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClickArticleDraftEvent extends Lambda implements Function1 {
	/**
	 * One shared instance suffices because the event captures no values; calls differ only in the
	 * tracker ids, meta and time read during track.
	 */
	public static final ClickArticleDraftEvent INSTANCE = new ClickArticleDraftEvent();

	public final void track(EventParams params) {
		params.put("location", "发布帖子页");
		params.put("event", "click_article_draft");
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

	ClickArticleDraftEvent() {
		super(1);
	}
}
