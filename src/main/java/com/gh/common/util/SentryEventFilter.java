/*
 * Before-send hook for Sentry events: each event goes through AnalyticsUtils.setSentryUser with
 * its hint and is then returned, so none is dropped here.
 */
package com.gh.common.util;

import io.sentry.SentryEvent;
import io.sentry.SentryOptions;

public final class SentryEventFilter implements SentryOptions.BeforeSendCallback {
    public static final SentryEventFilter INSTANCE = new SentryEventFilter();

    private SentryEventFilter() {
    }

    @Override
    public final SentryEvent execute(SentryEvent sentryEvent, Object hint) {
        AnalyticsUtils.setSentryUser(sentryEvent, hint);
        return sentryEvent;
    }
}
