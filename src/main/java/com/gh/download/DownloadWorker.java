package com.gh.download;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public final class DownloadWorker extends Worker {
    public DownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
