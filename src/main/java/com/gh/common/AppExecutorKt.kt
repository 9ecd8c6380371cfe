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
