/*
 * Runs download tasks on one shared thread pool, which is built on the first submit.
 */
package com.fenvifen.download;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DownloadExecutor {

    public static final DownloadExecutor instance = new DownloadExecutor();
    private static ThreadPoolExecutor executor;
    private static boolean initialized;

    private DownloadExecutor() {
    }

    public final synchronized Future<?> submit(Runnable task) {
        if (!initialized) {
            createExecutor();
        }
        ThreadPoolExecutor pool = executor;
        return pool != null ? pool.submit(task) : null;
    }

    public final synchronized void createExecutor() {
        // With an unbounded queue the pool never grows past its three core threads, so at most
        // three tasks run at once and the rest wait in order.
        executor = new ThreadPoolExecutor(3, 9, 30L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        initialized = true;
    }
}
