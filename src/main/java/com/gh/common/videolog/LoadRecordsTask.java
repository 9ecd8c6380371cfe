/*
 * Restores database rows into the in-memory set; init queues this first on the executor. Errors
 * are silently ignored.
 */
package com.gh.common.videolog;

import java.util.List;

final class LoadRecordsTask implements Runnable {

    public final static LoadRecordsTask INSTANCE = new LoadRecordsTask();


    @Override
    public final void run() {
        try {
            List<VideoRecordEntity> all = VideoLogHelper.INSTANCE.getDao().getAll();
            VideoLogHelper.INSTANCE.getRecords().addAll(all);
        } catch (Throwable th) {
        }
    }
}
