/*
 * Sends the buffered records and then drops them from memory and the database; flush queues this
 * task on the helper's executor.
 */
package com.gh.common.videolog;

import android.database.sqlite.SQLiteFullException;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.user.UserManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

final class FlushRecordsTask implements Runnable {

    public final static FlushRecordsTask INSTANCE = new FlushRecordsTask();


    @Override
    public final void run() {
        VideoLogHelper instance = VideoLogHelper.INSTANCE;
        // A logged-out upload sends nothing, so the records are kept for a later flush.
        if (!UserManager.getInstance().isLoggedIn()) return;
        // Mask 1 replaces the time with 0; upload copies the video ids before it returns.
        VideoLogHelper.upload(instance, 0L, 1, null);
        // Copied so that removeAll and deleteAll act on a fixed list rather than on the live set.
        List<VideoRecordEntity> list = CollectionsKt.toList(VideoLogHelper.INSTANCE.getRecords());
        VideoLogHelper.INSTANCE.getRecords().removeAll(list);
        try {
            VideoLogHelper.INSTANCE.getDao().deleteAll(list);
        } catch (SQLiteFullException exception) {
            CommonUtilsKt.logContent("数据库/磁盘已满，删除视频日志失败");
        }
    }
}
