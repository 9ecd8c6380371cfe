/*
 * Adapts a Kotlin Function0 into a Runnable for executors; the function's return value is
 * discarded.
 */
package com.gh.common;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {
    private final Function0 function;

    @Override
    public final void run() {
        this.function.invoke();
    }

    InvokeRunnable(Function0 function) {
        super();
        this.function = function;
    }
}
