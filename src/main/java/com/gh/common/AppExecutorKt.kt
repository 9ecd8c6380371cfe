@file:JvmName("AppExecutorKt")

package com.gh.common

/**
 * [lightWeight] 用于是否将任务分配至轻量级 I/O 线程池 [AppExecutor.lightWeightIoExecutor]，
 * 默认调度至 [AppExecutor.cachedThreadPool]
 */
fun runOnIoThread(lightWeight: Boolean = false, f: () -> Unit) {
    // Lightweight tasks are serialized on a single thread; the others may run in parallel.
    if (lightWeight) {
        AppExecutor.lightWeightIoExecutor.execute { f() }
    } else {
        AppExecutor.cachedThreadPool.execute { f() }
    }
}

fun runOnUiThread(f: () -> Unit) {
    // Posts even when already on the main thread.
    AppExecutor.uiExecutor.execute { f() }
}

fun runOnMainThread(f: () -> Unit) {
    AppExecutor.uiExecutor.execute { f() }
}

/** Runs f on the shared thread pool of the app ([AppExecutor.cachedThreadPool]). */
fun runOnExecutor(f: () -> Unit) {
    AppExecutor.cachedThreadPool.execute { f() }
}

/** Runs f on the app's lightweight I/O thread, one task after the other. */
fun runOnAppExecutor(f: () -> Unit) {
    AppExecutor.lightWeightIoExecutor.execute { f() }
}

fun appExecutor(f: () -> Unit) {
    AppExecutor.cachedThreadPool.execute { f() }
}
