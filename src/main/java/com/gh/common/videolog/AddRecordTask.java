/*
 * Records one video play: builds an entry timed in Unix seconds, adds it to the shared in-memory
 * set and the database, and triggers a flush once 20 entries are buffered.
 */
package com.gh.common.videolog;

import android.database.sqlite.SQLiteFullException;

import com.gh.common.util.CommonUtilsKt;

final class AddRecordTask implements Runnable {

    final String videoId;


    @Override
    public final void run() {
        try {
            VideoRecordEntity record = new VideoRecordEntity(java.util.UUID.randomUUID().toString(), videoId, System.currentTimeMillis() / 1000L);
            // Added to memory first, so the entry is still kept and later uploaded if the insert
            // below fails.
            VideoLogHelper.INSTANCE.getRecords().add(record);
            VideoLogHelper.INSTANCE.getDao().insert(record);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof SQLiteFullException) {
                CommonUtilsKt.logContent("数据库/磁盘已满，写入视频新日志失败");
            }
        }
        if (VideoLogHelper.INSTANCE.getRecords().size() >= 20) {
            VideoLogHelper.INSTANCE.flush();
        }
    }

    AddRecordTask(String videoId) {
        this.videoId = videoId;
    }
}
