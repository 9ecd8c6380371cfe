/*
 * Sends a Sentry event at INFO level whose message is the event id, with key/value strings
 * attached as tags. The single instance holds no state, and each call builds a fresh event.
 */
package com.gh.common.util;

import android.text.TextUtils;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.SentryLevel;
import io.sentry.protocol.Message;

public final class SentryReporter {
    public static final SentryReporter instance = new SentryReporter();

    private SentryReporter() {
    }

    public final void captureEvent(@org.jetbrains.annotations.NotNull java.lang.String eventId, @org.jetbrains.annotations.NotNull
    java.lang.String... kv) {
        SentryEvent event = new SentryEvent();
        Message message = new Message();
        message.setMessage(eventId);
        event.setMessage(message);
        event.setLevel(SentryLevel.INFO);
        int length = kv.length;
        // kv holds alternating keys and values
        for (int i = 0; i < length; i++) {
            // Only odd indices act, each pairing with the key before it: {"a","1","b"} tags a=1
            // and drops the unpaired "b"; pairs whose key or value is null or empty are skipped.
            if (i % 2 != 0) {
                String key = kv[i - 1];
                String value = kv[i];
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    event.setTag(key, value);
                }
            }
        }
        Sentry.captureEvent(event);
    }
}
