package com.gh.common;

import h.a.o_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the Rx scheduler over the I/O pool when the lazy value is first read.
 */
final class RxSchedulerHolder extends Lambda<o_2> implements Function0<o_2> {
    public static final RxSchedulerHolder INSTANCE;

    @Override
    public final o_2 invoke() {
        return h.a.b0.a.b(AppExecutors.getIoExecutor());
    }

    RxSchedulerHolder() {
        super(0);
    }

    static {
        RxSchedulerHolder holder = new RxSchedulerHolder();
        INSTANCE = holder;
    }
}
