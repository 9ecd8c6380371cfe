/*
 * Runs one resumable OSS upload on its own thread. run builds an OSS client from the STS
 * credentials and endpoint in the OssEntity and starts an asynchronous resumable upload that keeps
 * its breakpoint records under external storage. It then blocks until that upload finishes.
 * Progress, success and failure go to the UploadListener, which is the manager for threads
 * UploadManager starts. The running flag is shared by cancel, the completion callbacks and run: if
 * it is still set after the wait, run sleeps and reruns itself within the retry limit, as long as
 * the file exists and the network is connected.
 */
package com.gh.gamecenter.video.upload;

import android.os.Environment;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.gh.common.util.NetworkUtils2;
import com.gh.gamecenter.entity.OssEntity;
import com.fenrovio.assistant.HaloApp;

import org.jetbrains.annotations.NotNull;

import java.io.File;

/**
 * 封装oss上传视频相关操作
 */

public final class UploadThread extends Thread {

    public final OssEntity ossEntity;
    public final UploadListener uploadListener;

    /**
     * Cleared by cancel and by either completion callback; if it is still true after the wait, no
     * callback or cancel ended the task, and the retry path runs.
     */
    public boolean running;
    /**
     * Zero until the first progress callback, which stores the start time and size; neither value
     * changes after that.
     */
    private long lastUpdateTime;
    private long lastBytes;
    private OSSAsyncTask<ResumableUploadResult> uploadTask;

    public int retryCount;
    private final int maxRetries = 3;

    public UploadThread(@NotNull OssEntity ossEntity, @NotNull UploadListener uploadListener) {
        this.ossEntity = ossEntity;
        this.uploadListener = uploadListener;
        this.running = true;
    }

    public final void cancel() {
        // Set before cancelling the task so run's post-wait check and the check after the retry
        // sleep both stop; if run has not created the task yet, only the flag is set.
        running = false;
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    // 得到每秒的网速值
    public final long computeSpeed(long currentBytes) {
        long speed = 0L;
        if (lastUpdateTime == 0L) {
            lastUpdateTime = System.currentTimeMillis();
            lastBytes = currentBytes;
        } else {
            // The speed is averaged from the first sample over whole seconds: 100 kb first, then
            // 600 kb 2.5 s later gives (600 - 100) / 2 = 250. Calls less than one second after the
            // first sample return 0.
            long interval = System.currentTimeMillis() - lastUpdateTime;
            if (interval >= 1000) {
                speed = (currentBytes - lastBytes) / (interval / 1000);
            }
        }
        return speed;
    }

    @Override
    public void run() {
        super.run();
        // 构造一个client
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        configuration.setSocketTimeout(15 * 1000); // socket超时，15秒
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        String accessKeyId = ossEntity.getAccessKeyId();
        String accessKeySecret = ossEntity.getAccessKeySecret();
        String securityToken = ossEntity.getSecurityToken();

        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        HaloApp application = HaloApp.getInstance();

        OSSClient oss = new OSSClient(application.asApplication(), ossEntity.getEndPoint(), credentialProvider, configuration);

        // 断点记录文件目录
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";
        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        // 创建断点续传请求
        // 参数中给出断点记录文件的保存位置
        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(ossEntity.getBucket(), ossEntity.getKey(),
                ossEntity.getUploadFilePath(), recordDirectory);
        // 取消上传时不删除断点记录
        resumableUploadRequest.setDeleteUploadOnCancelling(Boolean.valueOf(false));

        // 设置上传时的进度回调
        resumableUploadRequest.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public final void onProgress(@NotNull ResumableUploadRequest request, long currentSize, long totalSize) {
                // Integer division turns bytes into thousands of bytes, so 2,500,000 bytes gives
                // 2500; computeSpeed gets the same units.
                long currentKb = currentSize / 1000;
                long totalKb = totalSize / 1000;
                uploadListener.onProgress(ossEntity.getUploadFilePath(), currentKb, totalKb, computeSpeed(currentKb));
            }
        });
        // 异步调用断点续传接口
        uploadTask = oss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest,
                ResumableUploadResult>() {
            @Override
            public void onSuccess(@NotNull ResumableUploadRequest request, @NotNull ResumableUploadResult result) {
                // Resetting the counter and clearing running means run reports nothing more after
                // the wait.
                retryCount = 0;
                running = false;
                uploadListener.onSuccess(ossEntity.getUploadFilePath(), ossEntity.getDomain() + ossEntity.getKey());
            }

            @Override
            public void onFailure(@NotNull ResumableUploadRequest request, @NotNull ClientException clientExcepion,
                                  @NotNull ServiceException serviceException) {
                // 请求异常
                running = false;
                // Running was cleared just above, so a failure reported by OSS is passed on once
                // and never retried.
                uploadListener.onFailure(ossEntity.getUploadFilePath(), clientExcepion.getMessage() + "/" + serviceException.getMessage());
            }
        });

        // wait 异步请求结果，阻塞式，请避免在主线程调用
        if (uploadTask != null) {
            // Keeps this thread alive until the task ends, so isAlive in UploadManager follows the
            // upload.
            uploadTask.waitUntilFinished();
        }

        // Reached with the flag set only when no callback or cancel cleared it.
        if (running) {
            File uploadFile = new File(ossEntity.getUploadFilePath());
            if (uploadFile.exists()) {
                HaloApp application2 = HaloApp.getInstance();
                if (NetworkUtils2.isNetworkConnected(application2.asApplication())) {
                    // With maxRetries 3, this check passes while retryCount is 0, 1, 2 or 3.
                    if (retryCount <= maxRetries) {
                        // Counted before the rerun, so the rerun sees it and the retries end.
                        retryCount += 1;
                        try {
                            sleep(2000);
                        } catch (InterruptedException e) {
                            // An interrupt during the wait ends the thread with an unchecked
                            // exception and no callback.
                            throw new RuntimeException(e);
                        }
                        // A cancel during the wait ends the thread with no rerun.
                        if (!running) {
                            return;
                        }
                        // The rerun builds a fresh client and request on this same thread, using
                        // the same breakpoint record directory; the recursion depth is bounded by
                        // retryCount.
                        this.run();
                        return;
                    }
                }
            }
            // The file is gone, the network is down or the retries are used up, so this is
            // reported as a failure.
            uploadListener.onFailure(ossEntity.getUploadFilePath(), "not error body");
        }
    }
}
