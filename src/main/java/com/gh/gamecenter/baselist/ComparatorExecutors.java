/*
 * Supplies the two executors that list diffing needs: the main-thread executor that applies
 * results, and the comparator thread that computes them, which is created only on the first
 * request.
 */
package com.gh.gamecenter.baselist;

import com.gh.common.AppExecutors;

import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ComparatorExecutors {
    public static final ComparatorExecutors instance = new ComparatorExecutors();

    private static final AppExecutors.MainThreadExecutor commonExecutor = AppExecutors.getMainThreadExecutor();
    private static final Lazy comparatorExecutorLazy = LazyKt.lazy(ComparatorExecutorInit.INSTANCE);

    private ComparatorExecutors() {
    }

    public static final AppExecutors.MainThreadExecutor getCommonExecutor() {
        return commonExecutor;
    }

    public static final ExecutorService getComparatorExecutor() {
        return (ExecutorService) comparatorExecutorLazy.getValue();
    }
}
