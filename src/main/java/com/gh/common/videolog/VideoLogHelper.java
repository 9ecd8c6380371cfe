/*
 * Singleton that buffers video play records in a shared in-memory set, mirrors them in a Room
 * table and uploads them in batches. init must run first: it stores the application used to open
 * the database and the executor on which the add, load and flush tasks run. Until then, addRecord
 * and flush do nothing.
 */
package com.gh.common.videolog;

import android.annotation.SuppressLint;
import android.app.Application;

import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * 视频日志统计工具，统一上报
 */
public final class VideoLogHelper {
    public static final VideoLogHelper INSTANCE = new VideoLogHelper();

    /**
     * Created on the first getRecords call and then shared by every task.
     */
    private static final Lazy records$delegate = LazyKt.lazy(VideoRecordSetProvider.INSTANCE);

    /**
     * Opened on the first getDao call, which reads mApplication at that moment, so init must have
     * run beforehand.
     */
    private static final Lazy dao$delegate = LazyKt.lazy(VideoRecordDaoProvider.INSTANCE);

    private static Application mApplication;
    private static ExecutorService executor;

    private VideoLogHelper() {
    }

    /**
     * Silently dropped when init has not supplied an executor.
     */
    public final void addRecord(String videoId) {
        if (executor != null) {
            executor.execute(new AddRecordTask(videoId));
        }
    }

    /**
     * 上传视频日志
     *
     * @param time 视频日志的时间
     */
    @SuppressLint("CheckResult")
    public final void upload(long time) {
        final UserManager userManager = UserManager.getInstance();
        // When logged out, nothing is sent and the buffer is left untouched.
        if (!userManager.isLoggedIn()) return;
        final Map<Object, Object> map = new HashMap<>();
        // Snapshot of the set at call time; the ids are mapped from it synchronously, before the
        // request is subscribed.
        Iterable<VideoRecordEntity> $this$map$iv = CollectionsKt.toList(getRecords());
        final Collection<String> destination$iv = new ArrayList<>(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (VideoRecordEntity item$iv$iv : $this$map$iv) {
            final VideoRecordEntity it = item$iv$iv;
            final String videoId = it.getVideoId();
            destination$iv.add(videoId);
        }
        final String userId = HaloApp.getInstance().getAppUserId();
        // A null user id is sent as an empty string.
        map.put("g_id", userId == null ? "" : userId);
        map.put("time", time);
        map.put("video_id", destination$iv);
        final HaloApp instance = HaloApp.getInstance();
        final Application application = instance.getApplication();
        final RetrofitManager retrofitManager = RetrofitManager.getInstance(application);
        // The request runs on the io scheduler, and its result is delivered on the main thread.
        retrofitManager.getApi().postVideoRecords(CommonUtilsKt.toRequestBodyFromAny(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadCallback());
    }

    /**
     * 上报内存中的日志，并将其从内存和数据库中移除；未登录时不上报，日志保留
     */
    public final void flush() {
        // Skips queueing when nothing is buffered or init has not run.
        if (!getRecords().isEmpty() && mApplication != null && executor != null) {
            executor.execute(FlushRecordsTask.INSTANCE);
        }
    }

    public static void init(Application application, ExecutorService executor) {
        mApplication = application;
        VideoLogHelper.executor = executor;
        if (executor != null) {
            executor.execute(LoadRecordsTask.INSTANCE);
        }
    }

    public final VideoLogDao getDao() {
        return (VideoLogDao) dao$delegate.getValue();
    }

    /**
     * Default-argument bridge: when bit 1 of mask is set, time becomes 0, as happens when
     * FlushRecordsTask passes mask 1.
     */
    public static void upload(VideoLogHelper videoLogHelper, long time, int mask, Object marker) {
        if ((mask & 1) != 0) {
            time = 0;
        }
        videoLogHelper.upload(time);
    }

    public final HashSet<VideoRecordEntity> getRecords() {
        // Unchecked cast of the lazy value, which is safe here because the provider returns a new
        // HashSet.
        return (HashSet) records$delegate.getValue();
    }

    public static final Application getApplication(VideoLogHelper videoLogHelper) {
        return mApplication;
    }
}
