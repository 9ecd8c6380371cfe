/*
 * The initializer that AppExecutors hands to kotlin lazy for the main-thread executor.
 */
package com.gh.common;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class MainExecutorHolder extends Lambda<AppExecutors.MainThreadExecutor> implements Function0<AppExecutors.MainThreadExecutor> {
    public static final MainExecutorHolder INSTANCE;

    @Override
    public final AppExecutors.MainThreadExecutor invoke() {
        // Each invoke makes a new executor; Lazy calls invoke once, so the app shares one.
        AppExecutors.MainThreadExecutor executor = new AppExecutors.MainThreadExecutor();
        return executor;
    }

    MainExecutorHolder() {
        super(0);
    }

    static {
        MainExecutorHolder holder = new MainExecutorHolder();
        INSTANCE = holder;
    }
}
