/*
 * Runs Kotlin functions on the app executors: runAsync uses the light-weight or the I/O pool, and
 * runOnMainThread uses the main Handler.
 */
package com.gh.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainThreadRunner {

    public static void runAsyncWithDefaults(boolean lightWeight, Function0 f, int mask, Object unused) {
        // Bit 0 of mask marks lightWeight as defaulted; mask 1 sends the task to the I/O pool
        // whatever value was passed.
        if ((mask & 1) != 0) {
            lightWeight = false;
        }

        runAsync(lightWeight, f);
    }

    public static final void runAsync(boolean lightWeight, Function0<Unit> f) {
        if (lightWeight) {
            AppExecutors.getLightWeightExecutor().execute(new InvokeRunnable(f));
        } else {
            AppExecutors.getIoExecutor().execute(new InvokeRunnable(f));
        }

    }

    public static final void runOnMainThread(Function0<Unit> f) {
        AppExecutors.getMainExecutor().execute(new InvokeRunnable(f));
    }
}
