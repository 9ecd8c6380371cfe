/*
 * Periodic WorkManager job that asks the DownloadManager singleton to reschedule interrupted
 * downloads and always reports success.
 */
package com.gh.download;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class DownloadWorker extends Worker {
    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Run every 15 minutes while downloads are pending (DownloadBadgeHelper): resumes the
     * downloads that stopped on a network error or timeout, or wait for Wi-Fi, once a network is
     * there.
     */
    @Override
    public Result doWork() {
        DownloadManager.getInstance(getApplicationContext()).resumeFailedDownloads();
        return Result.success();
    }
}
