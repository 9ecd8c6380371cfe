/*
 * The initializer that AppExecutors hands to kotlin lazy for its RxJava Scheduler. invoke wraps
 * the shared I/O pool, so Rx work and direct I/O tasks share its threads and queue.
 */
package com.gh.common;

import io.reactivex.Scheduler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RxSchedulerHolder extends Lambda<Scheduler> implements Function0<Scheduler> {
    public static final RxSchedulerHolder INSTANCE;

    @Override
    public final Scheduler invoke() {
        return io.reactivex.schedulers.Schedulers.from(AppExecutors.getIoExecutor());
    }

    RxSchedulerHolder() {
        super(0);
    }

    static {
        RxSchedulerHolder holder = new RxSchedulerHolder();
        INSTANCE = holder;
    }
}
