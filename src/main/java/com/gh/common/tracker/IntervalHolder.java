/*
 * Lazy initializer for AppLifecycleWatcher's report interval. It yields an AtomicLong at 5 000 ms,
 * the minimum and the value onStop restores.
 */
package com.gh.common.tracker;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IntervalHolder extends Lambda<AtomicLong> implements Function0<AtomicLong> {
    public static final IntervalHolder INSTANCE = new IntervalHolder();
    IntervalHolder() {
        super(0);
    }

    @Override
    public final AtomicLong invoke() {
        return new AtomicLong(5_000L);
    }

}
