/*
 * Coordinates video uploads keyed by local file path. startUpload registers the caller's listener
 * and reports success at once for a file whose stored record is marked successful with the same
 * MD5. Otherwise it fetches OSS credentials and starts an UploadThread. The manager is itself the
 * listener of each UploadThread it starts, so thread callbacks pass through it. On success it
 * writes the record, forwards to the caller's listener and drops the path from both static maps,
 * which cancelUpload and isUploading also read by path.
 */
package com.gh.gamecenter.video.upload;

import android.annotation.SuppressLint;

import com.gh.common.util.Md5Utils;
import com.gh.gamecenter.entity.OssEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.room.dao.UploadDao;
import com.fenrovio.assistant.HaloApp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class UploadManager implements UploadListener {

    /**
     * Created when the class loads, which runs the constructor, so HaloApp's instance must be
     * ready before this class is first touched.
     */
    public static final UploadManager instance = new UploadManager();

    /**
     * Holds the upload thread for each path. It is synchronized because the main-thread config
     * callback writes it, while callers and upload callbacks read and clear it.
     */
    private static final Map<String, UploadThread> uploadThreadMap =
            Collections.synchronizedMap(new HashMap<String, UploadThread>());

    /**
     * Holds one listener per path; a later startUpload for the same path replaces it, so only the
     * latest caller hears the callbacks.
     */
    private static final Map<String, UploadListener> uploadListenerMap =
            Collections.synchronizedMap(new HashMap<String, UploadListener>());


    @Override
    public void onProgress(@NotNull String uploadFilePath, final long progress, final long total, final long speed) {
        UploadListener uploadListener = uploadListenerMap.get(uploadFilePath);
        if (uploadListener != null) {
            uploadListener.onProgress(uploadFilePath, progress, total, speed);
        }
    }

    @Override
    public void onSuccess(@NotNull String uploadFilePath, String url) {
        // Marks the stored record successful so a later startUpload of the same unchanged file
        // returns at once; a write error is ignored and the caller is still notified.
        UploadEntity entity = uploadDao.getByPath(uploadFilePath);
        if (entity != null) {
            entity.setSuccess(true);
            try {
                uploadDao.insert(entity);
            } catch (Throwable e) {

            }
        }

        UploadListener uploadListener = uploadListenerMap.get(uploadFilePath);
        if (uploadListener != null) {
            uploadListener.onSuccess(uploadFilePath, url);
        }
        // Clearing both entries lets a later startUpload for this path start again instead of
        // finding a stale thread.
        uploadListenerMap.remove(uploadFilePath);
        uploadThreadMap.remove(uploadFilePath);
    }

    @Override
    public void onFailure(@NotNull String uploadFilePath, String errorMsg) {
        UploadListener uploadListener = uploadListenerMap.get(uploadFilePath);
        if (uploadListener != null) {
            uploadListener.onFailure(uploadFilePath, errorMsg);
        }
        uploadListenerMap.remove(uploadFilePath);
        uploadThreadMap.remove(uploadFilePath);
    }

    public void cancelUpload(@NotNull String uploadFilePath) {
        // The listener goes first, so callbacks that arrive while the task is stopping reach no
        // caller.
        uploadListenerMap.remove(uploadFilePath);
        UploadThread uploadThread = uploadThreadMap.get(uploadFilePath);
        if (uploadThread != null) {
            uploadThread.cancel();
        }
        uploadThreadMap.remove(uploadFilePath);
    }

    @SuppressLint("CheckResult")
    public void startUpload(@NotNull final String uploadFilePath, final UploadListener uploadListener) {
        // Registered before either early return, so both the shortcut success and an
        // already-running thread report to this listener.
        uploadListenerMap.put(uploadFilePath, uploadListener);

        String fileMd5 = Md5Utils.fileMd5(new File(uploadFilePath));
        final UploadEntity entity = uploadDao.getByPath(uploadFilePath);
        // 避免同一个路径的视频被发送了多次
        if (entity != null && entity.getSuccess() && Intrinsics.areEqual(fileMd5, entity.getFileMD5())) {
            // The URL is domain plus key, the same form UploadThread reports: domain d/ and key
            // v.mp4 give d/v.mp4.
            onSuccess(uploadFilePath, entity.getDomain() + entity.getKey());
            return;
        }

        UploadThread uploadThread = uploadThreadMap.get(uploadFilePath);
        // A live thread keeps its upload; only the listener was swapped above.
        if (uploadThread != null && uploadThread.isAlive()) {
            return;
        }

        HaloApp application = HaloApp.getInstance();
        // Credentials are fetched on the io scheduler and handled on the main thread, where
        // OssConfigCallback starts the thread.
        RetrofitManager
                .getInstance(application.asApplication())
                .getApi()
                .getUserOssConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OssConfigCallback(uploadFilePath, entity, fileMd5));
    }

    private UploadDao uploadDao;

    private UploadManager() {
        HaloApp application = HaloApp.getInstance();
        AppDatabase appDatabase = AppDatabase.getInstance(application.asApplication());
        uploadDao = appDatabase.uploadDao();
    }

    class OssConfigCallback extends BiResponse<OssEntity> {

        String fileMd5;
        String uploadFilePath;
        UploadEntity entity;

        OssConfigCallback(String uploadFilePath, UploadEntity entity, String fileMd5) {
            this.uploadFilePath = uploadFilePath;
            this.entity = entity;
            this.fileMd5 = fileMd5;
        }

        @Override
        public void onSuccess(OssEntity ossEntity) {
            ossEntity.setUploadFilePath(uploadFilePath);

            // 生成上传相关信息
            if (entity != null) {
                // Reusing the stored domain and key sends a repeated attempt to the same key, so
                // the URL built from the record in startUpload stays valid.
                ossEntity.setDomain(entity.getDomain());
                ossEntity.setKey(entity.getKey());
            } else {
                try {
                    // New records start unsuccessful, and onSuccess sets the flag; an insert error
                    // is ignored and the upload still starts.
                    UploadEntity saveEntity = new UploadEntity(uploadFilePath, fileMd5, ossEntity.getDomain(), ossEntity.getKey(), false);
                    uploadDao.insert(saveEntity);
                } catch (Throwable e) {

                }
            }
            UploadThread uploadThread = new UploadThread(ossEntity, instance);
            uploadThread.start();
            uploadThreadMap.put(uploadFilePath, uploadThread);
        }

        @Override
        public void onFailure(Exception exception) {
            // Routed through the manager so the caller's listener is told and both map entries for
            // the path are cleared.
            instance.onFailure(uploadFilePath, "get oss config failure : " + exception.getMessage());
        }
    }

    public void deleteUploadRecord(@Nullable String uploadFilePath) {
        // A null path is ignored.
        if (uploadFilePath == null) {
            return;
        }
        uploadDao.deleteByPath(uploadFilePath);
    }

    public boolean isUploading(@NotNull String uploadFilePath) {
        UploadThread uploadThread = uploadThreadMap.get(uploadFilePath);
        // A finished thread still in the map counts as not uploading.
        return (uploadThread != null && uploadThread.isAlive());
    }
}
