/*
 * The initializer that AppExecutors hands to kotlin lazy for the light-weight executor. Its invoke
 * builds a single-thread executor whose thread is named through NamedThreadFactory.
 */
package com.gh.common;

import com.gh.base.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LightWeightExecutorHolder extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final LightWeightExecutorHolder INSTANCE;

    @Override
    public final ExecutorService invoke() {
        // With one thread, submitted tasks run one at a time in submission order.
        ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("GH_LIGHT_WEIGHT_IO_THREAD"));
        return executor;
    }

    LightWeightExecutorHolder() {
        super(0);
    }

    static {
        LightWeightExecutorHolder holder = new LightWeightExecutorHolder();
        INSTANCE = holder;
    }
}
