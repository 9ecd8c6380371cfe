/*
 * Supplies the app's shared executors: one that posts tasks to the main looper's Handler, a
 * single-thread executor for light I/O, a cached thread pool, and an RxJava Scheduler backed by
 * that same pool. The pool is built when the object initializes, and the other three are built
 * lazily on first access.
 */
package com.gh.common

import android.os.Handler
import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 应用内使用的各个 Executor。
 *
 * Executor 是一个任务调度器。
 */
object AppExecutor {
    /**
     * 主线程 Executor。
     */
    @JvmStatic
    val uiExecutor by lazy {
        MainThreadExecutor()
    }

    /**
     * 轻量 I/O 工具的 Executor。
     */
    @JvmStatic
    val lightWeightIoExecutor by lazy {
        // With a single thread, tasks run one at a time in the order they are submitted.
        Executors.newSingleThreadExecutor()
    }

    /**
     * CachedThreadPool 是缓存线程池。
     *
     * 当调度的任务很多时，CachedThreadPool 可以创建足够多的线程来执行任务。
     * 如当前没有空闲线程，则创建新线程；当有空闲线程时，复用空闲线程。
     * 如果线程池的规模超过了处理需求，将回收空闲线程。
     */
    @JvmStatic
    val cachedThreadPool: ExecutorService = Executors.newCachedThreadPool()

    /**
     * [cachedThreadPool] 所指向的线程池的 RxJava [Scheduler]。
     */
    val cachedScheduler by lazy {
        Schedulers.from(cachedThreadPool)
    }

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }

        /**
         * The delay is in milliseconds, and the command runs on the main thread once it has
         * passed.
         */
        fun executeDelayed(command: Runnable, delayMills: Long) {
            handler.postDelayed(command, delayMills)
        }
    }
}
