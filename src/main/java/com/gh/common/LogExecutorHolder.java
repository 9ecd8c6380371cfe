/*
 * The initializer that AppExecutors hands to kotlin lazy for the log executor. Its invoke builds a
 * dedicated single-thread executor.
 */
package com.gh.common;

import com.gh.base.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LogExecutorHolder extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final LogExecutorHolder INSTANCE;

    @Override
    public final ExecutorService invoke() {
        // A separate thread, so log tasks never queue behind light-weight I/O tasks.
        ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("GH_LOG_THREAD"));
        return executor;
    }

    LogExecutorHolder() {
        super(0);
    }

    static {
        LogExecutorHolder holder = new LogExecutorHolder();
        INSTANCE = holder;
    }
}
