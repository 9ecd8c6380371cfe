/*
 * Shared zero-argument Kotlin function object that, when invoked, clears every table of the
 * history database; HistoryManager.clearHistory queues it, and any Throwable thrown while clearing
 * is caught and dropped.
 */
package com.gh.common.history;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClearAllTask extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
    
    public static final ClearAllTask INSTANCE = new ClearAllTask();

    ClearAllTask() {
        super(0);
    }

    public final void execute() {
        try {
            HistoryDatabase.Companion.getInstance().clearAllTables();
        } catch (Throwable ignore) {

        }
    }

    @Override
    public kotlin.Unit invoke() {
        execute();
        return kotlin.Unit.INSTANCE;
    }
}
