/*
 * Lazy initializer for the last-background time. It returns an AtomicLong at 0, which
 * AppLifecycleWatcher.onStart reads as never having been stopped.
 */
package com.gh.common.tracker;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ZeroLongHolder extends Lambda<AtomicLong> implements Function0<AtomicLong> {
    public static final ZeroLongHolder INSTANCE = new ZeroLongHolder();
    ZeroLongHolder() {
        super(0);
    }

    @Override
    public final AtomicLong invoke() {
        return new AtomicLong(0L);
    }

}
