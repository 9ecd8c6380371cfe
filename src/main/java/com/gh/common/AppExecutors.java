/*
 * Holds the app's executors. These are a main-thread executor that posts to a Handler on the main
 * looper, single-thread light-weight and log executors, a bounded I/O ThreadPoolExecutor, and an
 * RxJava Scheduler wrapping that pool. All but the I/O pool are built lazily: each kotlin Lazy
 * calls its holder object's invoke on the first getValue. The I/O pool is created when the class
 * loads. The many aliases, such as getUiExecutor and mainThread, all return the one lazily built
 * main executor.
 */
package com.gh.common;

import android.os.Handler;
import android.os.Looper;

import com.gh.base.NamedThreadFactory;

import io.reactivex.Scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 应用 I/O 线程池
 *
 */
public final class AppExecutors {

    private AppExecutors() {
    }

    public static final AppExecutors INSTANCE = new AppExecutors();

    /**
     * The CPU count is read once, when the class loads, and fixes both pool sizes.
     */
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();
    /**
     * Core size comes from kotlin.ranges.RangesKt.a applied to 16 and 4 per CPU; for example 4 CPUs give 16
     * and 16.
     */
    private static final int corePoolSize = kotlin.ranges.RangesKt.coerceAtLeast(16, cpuCount * 4);
    /**
     * At least 64 threads, or 16 per CPU when that is larger; 8 CPUs give a core of 32 and a
     * maximum of 128.
     */
    private static final int maxPoolSize = kotlin.ranges.RangesKt.coerceAtLeast(64, cpuCount * 16);

    /**
     * kotlin lazy without a mode is synchronized, so concurrent first callers still get a single
     * instance.
     */
    private static final kotlin.Lazy mainExecutorLazy = kotlin.LazyKt.lazy(MainExecutorHolder.INSTANCE);
    private static final kotlin.Lazy lightWeightExecutorLazy = kotlin.LazyKt.lazy(LightWeightExecutorHolder.INSTANCE);
    private static final kotlin.Lazy logExecutorLazy = kotlin.LazyKt.lazy(LogExecutorHolder.INSTANCE);
    /**
     * Threads beyond the core size start only when the 1000-slot queue is full, and they end after
     * 20 s idle. With 4 CPUs, the 17th concurrent task waits in the queue instead of getting a new
     * thread. When the queue is full and all threads are busy, the default policy rejects the task
     * with an exception.
     */
    private static final ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, 20, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(1000), new NamedThreadFactory("GH_IO_THREAD"));
    private static final kotlin.Lazy rxSchedulerLazy = kotlin.LazyKt.lazy(RxSchedulerHolder.INSTANCE);

    /**
     * 主线程 Executor
     */
    public static MainThreadExecutor getMainExecutor() {
        return (MainThreadExecutor) mainExecutorLazy.getValue();
    }

    /**
     * @return 单线程的轻量 I/O Executor
     */
    public static ExecutorService getLightWeightExecutor() {
        return (ExecutorService) lightWeightExecutorLazy.getValue();
    }

    public static ExecutorService getLogExecutor() {
        return (ExecutorService) logExecutorLazy.getValue();
    }

    /**
     * @return I/O 线程池
     */
    public static ThreadPoolExecutor getIoExecutor() {
        return AppExecutors.ioExecutor;
    }

    public final Scheduler getRxScheduler() {
        // Instance accessor over the same static lazy Scheduler, reached through INSTANCE.
        return (Scheduler) this.rxSchedulerLazy.getValue();
    }

    /**
     * Handler同ThreadPoolExecutor更好的整合在一起，以使用提交Runnable
     */
    public static final class MainThreadExecutor implements Executor {
        /**
         * Bound to the main looper, so execute can be called from any thread and the command runs
         * on the main thread.
         */
        private final Handler handler;

        public MainThreadExecutor() {
            super();
            this.handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            this.handler.post(command);
        }

        /**
         * The delay is in milliseconds; executeWithDelay and executeDelayed below do the same
         * thing.
         */
        public final void postDelayed(Runnable command, long millis) {
            this.handler.postDelayed(command, millis);
        }

        public final void executeWithDelay(Runnable command, long millis) {
            this.handler.postDelayed(command, millis);
        }

        public final void executeDelayed(Runnable command, long millis) {
            this.handler.postDelayed(command, millis);
        }
    }

    // The other names the callers reach the main-thread executor by.

    public static AppExecutors getInstance() {
        // Every call returns the single INSTANCE created when the class loads.
        return INSTANCE;
    }

    public static MainThreadExecutor getUiExecutor() {
        return getMainExecutor();
    }

    public static MainThreadExecutor getMainThreadExecutor() {
        return getMainExecutor();
    }

    public static MainThreadExecutor mainThread() {
        return getMainExecutor();
    }

    public static MainThreadExecutor getExecutor() {
        return getMainExecutor();
    }

    /** Runs command on the main thread. */
    public final void execute(Runnable command) {
        getMainExecutor().execute(command);
    }

    /** Runs command on the main thread after millis ms. */
    public final void postDelayed(Runnable command, long millis) {
        getMainExecutor().postDelayed(command, millis);
    }

    /**
     * Same as postDelayed and executeDelayed: a main-thread post after millis.
     */
    public final void runDelayed(Runnable command, long millis) {
        getMainExecutor().postDelayed(command, millis);
    }

    public final void executeDelayed(Runnable command, long millis) {
        getMainExecutor().postDelayed(command, millis);
    }

}
