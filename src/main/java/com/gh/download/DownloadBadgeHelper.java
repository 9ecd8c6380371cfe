/*
 * Keeps one periodic WorkManager job that runs DownloadWorker every 15 minutes, found by a shared
 * tag. enqueueDownloadWork cancels any tagged job before enqueueing a new one, and both methods
 * swallow every Throwable, so a failure leaves no schedule and raises nothing.
 */
package com.gh.download;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * 每隔15分钟执行一次 DownloadWorker
 */
public final class DownloadBadgeHelper {

    private static final String TAG_DOWNLOAD = "tag_download";

    public static final void enqueueDownloadWork() {
        cancelDownloadWork();
        PeriodicWorkRequest.Builder builder = new PeriodicWorkRequest.Builder(DownloadWorker.class,
                15, TimeUnit.MINUTES);
        builder.addTag(TAG_DOWNLOAD);
        PeriodicWorkRequest request = builder.build();
        try {
            WorkManager.getInstance().enqueue(request);
        } catch (Throwable ignored) {
        }
    }

    public static final void cancelDownloadWork() {
        try {
            WorkManager.getInstance().cancelAllWorkByTag(TAG_DOWNLOAD);
        } catch (Throwable ignored) {
        }
    }
}
