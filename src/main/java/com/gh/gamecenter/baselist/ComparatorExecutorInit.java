/*
 * Builds the comparator executor the first time it is needed: one thread named
 * GH_LIST_COMPARATOR_THREAD.
 */
package com.gh.gamecenter.baselist;

import com.gh.base.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ComparatorExecutorInit extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final ComparatorExecutorInit INSTANCE = new ComparatorExecutorInit();

    ComparatorExecutorInit() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        // A single thread, so diffs run one at a time in the order they were submitted.
        return Executors.newSingleThreadExecutor(new NamedThreadFactory("GH_LIST_COMPARATOR_THREAD"));
    }
}
