/*
 * Downloads one DownloadEntity over HTTP into its file on a worker thread, resuming by passing the
 * bytes already on disk to the connection and appending to the file. run records the start time
 * and calls doDownload. doDownload follows redirects by hand, checks ETags, streams chunks while
 * reporting progress and state to the DownloadListener, and on failure retries by calling itself
 * again. pause and cancel are called from other threads: they set the stopped flag and the status
 * field, which the chunk loop and the retry waits poll, so a stop takes effect only between reads
 * or connection steps.
 */
package com.fenvifen.download;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.fenvifen.utils.Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {

    private Context context;
    private DownloadListener listener;
    private DownloadEntity entity;
    /**
     * Counts retry attempts in a row; each chunk read sets it back to 0, and the nested doDownload
     * calls made by the retry path share it, so the 15-attempt limit spans all of them.
     */
    private int retryCount;
    private DownloadStatus status;
    /**
     * Caps only the redirect hops in doDownload; the retry loop uses its own literal 15.
     */
    private final int maxRetryCount = 15;// 最大重试次数
    /**
     * Thread start time in ms; it is cleared after the first chunk, so the startup delay is stored
     * once.
     */
    private long startTime = 0;
    /**
     * Set by pause or cancel; checked after each connection is opened and during the retry sleeps.
     */
    private boolean stopped = false;


    DownloadThread(Context context, DownloadEntity entity, DownloadListener listener) {
        this.entity = entity;
        this.status = entity.getStatus();
        this.listener = listener;
        this.context = context;
        retryCount = 0;
    }

    @Override
    public void run() {
        super.run();
        startTime = System.currentTimeMillis();
        doDownload();
    }

    /**
     * Changes the status the chunk loop polls; pause, cancel or overflow makes the loop stop after
     * its current chunk.
     */
    public void setStatus(DownloadStatus s) {
        status = s;
    }

    private void doDownload() {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        int getResponseCode = -1;
        String lastModifiedUrl;
        String url = entity.getUrl();
        // A redirect URL stored by an earlier run is used directly, skipping both the redirect
        // walk and the response-code check.
        lastModifiedUrl = entity.getRedirectUrl();
        if (TextUtils.isEmpty(url)) {
            listener.onStatusChanged(DownloadStatus.notfound); // url为空,返回下载失败
            return;
        }
        try {
            File file = new File(entity.getPath());
            HttpURLConnection conn;

            // Creates the empty file and its parent dirs when missing, so file.length() is 0 for
            // the first request and can serve as the resume offset.
            if (!file.exists()) {
                File dir = file.getParentFile();
                if (dir.exists() || dir.mkdirs()) {
                    file.createNewFile();
                }
            }
            if (TextUtils.isEmpty(lastModifiedUrl)) {
                // The second argument is the number of bytes already on disk.
                conn = HttpDnsManager.getInstance(context).openConnection(url, file.length());

                if (stopped) return;
                getResponseCode = conn.getResponseCode();
                int times = 0;
                String lastUrl = "";
                // Follows 301/302 responses by hand; times counts hops, and once a 16th hop has
                // been opened an IOException is thrown, which goes to the retry path.
                while (getResponseCode == HttpURLConnection.HTTP_MOVED_PERM || getResponseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                    // 记录下服务器返回的ETag
                    if (times == 0 && !TextUtils.isEmpty(entity.getETag())) {
                        // Only on the first hop, and only when the entity has a local ETag, the
                        // Halo-ETag header with its quotes trimmed is saved as the server ETag for
                        // the check below.
                        String serverTag = conn.getHeaderField("Halo-ETag");
                        serverTag = trimQuotes(serverTag);
                        entity.setServerETag(serverTag);
                        // 更新本地数据
                        DownloadDao.getInstance(context).update(entity);
                    }
                    lastUrl = conn.getHeaderField("Location");
                    conn = HttpDnsManager.getInstance(context).openConnection(lastUrl, file.length());
                    if (stopped) return;
                    getResponseCode = conn.getResponseCode();
                    times++;
                    if (times > maxRetryCount)
                        throw new IOException("重复请求链接超过上限,请检查下载链接是否可用:" + lastUrl);
                }
                // After a redirect, the final Location is saved as the redirect URL, with its host
                // and path in meta, so later runs go straight to it.
                if (!TextUtils.isEmpty(lastUrl)) {
                    entity.setRedirectUrl(lastUrl);
                    //更新Host信息
                    URL url_parse = new URL(lastUrl);
                    if (url_parse.getHost() != null && url_parse.getPath() != null) {
                        entity.getMeta().put("download_host_key", url_parse.getHost());
                        entity.getMeta().put("download_path_key", url_parse.getPath());
                        DownloadDao.getInstance(context).update(entity);
                    }
                    listener.onStatusChanged(DownloadStatus.redirected); // 发现redirect,回调到上层
                }
            } else {
                conn = HttpDnsManager.getInstance(context).openConnection(lastModifiedUrl, file.length());
                // -1 means no response code was read, so the 404 check below cannot fire on this
                // path.
                getResponseCode = -1;
            }

            if (getResponseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                listener.onStatusChanged(DownloadStatus.notfound);
                return;
            }

            // 安全性检查
            String eTag = conn.getHeaderField("ETag");
            eTag = trimQuotes(eTag);
            // Hijack check: it fires only when the local ETag and the response ETag are both
            // present and the response ETag differs from the saved server ETag, e.g. server "abc"
            // against response "abd".
            if (!TextUtils.isEmpty(entity.getETag()) && !TextUtils.isEmpty(eTag) && !eTag.equals(entity.getServerETag())) {
                listener.onError(DownloadStatus.hijack, conn.getURL().toString());
                return;
            }

            // 获取要下载的文件的大小
            long fileSize = conn.getContentLength();
            // getContentLength gives -1 when the length is unknown; the raw content-length header
            // is then parsed as a long instead.
            if (fileSize == -1) {
                String sLen = conn.getHeaderField("content-length");
                if (sLen != null) {
                    long tempLen = Long.parseLong(sLen);
                    fileSize = (tempLen != -1) ? tempLen : fileSize;
                }
            }

            // 更新本地数据
            if (entity.getSize() == 0) {
                entity.setSize(fileSize);
                DownloadDao.getInstance(context).update(entity);
            }

            is = new BufferedInputStream(conn.getInputStream());
            // Appends when the file already holds bytes, so a resumed run continues after the
            // saved part.
            os = new DownloadBufferOutputStream(new FileOutputStream(entity.getPath(), file.length() > 0));
            byte data[] = new byte[1024 * 2];
            int byteCount;

            while ((byteCount = is.read(data)) != -1) {
                // startTime is nonzero only until the first chunk arrives, so the delay from run
                // to first data is stored once, in ms.
                if (startTime > 0) {
                    long useTime = System.currentTimeMillis() - startTime;
                    entity.getMeta().put("download_startup_time_key", String.valueOf(useTime));
                    startTime = 0;
                }
                os.write(data, 0, byteCount);
                listener.onProgress(file.length(), byteCount);
                // More bytes on disk than the known size marks overflow, which stops the loop
                // below; a size of 0 skips this check.
                if (entity.getSize() > 0 && file.length() > entity.getSize()) {
                    status = DownloadStatus.overflow;
                }

                if (status == DownloadStatus.pause
                        || status == DownloadStatus.cancel
                        || status == DownloadStatus.overflow) {
                    listener.onStatusChanged(status);
                    // With retryCount at 15, a failure in the steps after the loop starts no
                    // retries.
                    retryCount = 15;
                    break;
                }

                if (retryCount != 0) {
                    retryCount = 0;
                }

                if (DownloadStatus.downloading != entity.getStatus()) {
                    entity.setStatus(DownloadStatus.downloading);
                    listener.onStatusChanged(DownloadStatus.downloading);
                }
            }
            os.flush();
            // Done is reported only when the file length equals the known size, so a stop by
            // pause, cancel or overflow ends without it.
            if (file.length() == entity.getSize()) {
                // 修改权限
                if (entity.getPath().contains(context.getFilesDir().getPath())) {
                    try {
                        Runtime.getRuntime().exec(new String[]{"chmod", "755", entity.getPath()});
                    } catch (IOException e) {
                        throw new ChmodException("Cannot chmod 755" + entity.getPath());
                    }
                }
                listener.onStatusChanged(DownloadStatus.done);
            }
        } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A pause or cancel during I/O ends quietly, with no retry and no error.
            if (status == DownloadStatus.pause || status == DownloadStatus.cancel) {
                return;
            }

            boolean isHandleDownloaded = false;
            // At most 15 attempts, each after a 2-second wait; an InterruptedException or low disk
            // space uses up an attempt without starting a new download.
            while (retryCount++ < 15) {
                try {
                    closeStreams(is, os);
                    Thread.sleep(1000 * 2); // 暂停2秒,再进行重试
                    if (stopped) break;
                    //重试
                    if (entity.getStartTime() != 0) {
                        resetStartTime(entity);
                    }

                    if (e instanceof IOException) {
                        // With under 10 MB free, pause is reported and the next attempt waits
                        // again; once all attempts are used, an error is still reported.
                        if (FileUtils.getAvailableMb(entity.getPath()) < 10) {
                            listener.onStatusChanged(DownloadStatus.pause);
                            continue;
                        }
                    }
                    // With no Wi-Fi and no mobile type in meta, Wi-Fi is polled every 2 seconds
                    // for up to 10 seconds; if it comes back the download restarts, otherwise the
                    // error is reported.
                    if (!isWifiConnected(context) && !isOn2G3G()) {
                        for (int i = 0; i < 5; i++) {
                            Thread.sleep(1000 * 2);
                            if (stopped) break;
                            if (isWifiConnected(context)) {
                                doDownload();
                                isHandleDownloaded = true;
                                break;
                            }
                        }
                        retryCount = 15;
                    } else {
                        // The nested call reports its own outcome, so this level sends no error
                        // afterwards.
                        doDownload();
                        isHandleDownloaded = true;
                    }
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    continue;
                }
                break;
            }
            Utils.log("download retry isHandleDownloaded->" + isHandleDownloaded);
            if (!isHandleDownloaded) {
                String stackTrace = Log.getStackTraceString(e);
                // A message containing "connection timeout" is reported as timeout and anything
                // else as neterror, both with the full stack trace.
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("connection timeout")) {
                    listener.onError(DownloadStatus.timeout, stackTrace); // 重试失败，下载超时
                } else {
                    listener.onError(DownloadStatus.neterror, stackTrace); // 重试失败，下载失败
                }
            }
        } finally {
            closeStreams(is, os);
        }
    }

    public void cancel() {
        stopped = true;
        entity.setStatus(DownloadStatus.cancel);
        status = DownloadStatus.cancel;
    }

    public void pause() {
        stopped = true;
        entity.setStatus(DownloadStatus.pause);
        status = DownloadStatus.pause;
    }

    /**
     * 关闭一个流
     *
     * @param is 输入流
     * @param os 输出流
     */
    private void closeStreams(BufferedInputStream is, BufferedOutputStream os) {
        // Each stream is closed in its own try, so a failure closing the input still lets the
        // output close.
        try {
            if (null != is) is.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            if (null != os) os.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Strips one pair of surrounding double quotes, e.g. "\"abc\"" becomes "abc"; null, empty or
     * unquoted values pass through unchanged.
     */
    private String trimQuotes(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            if (tag.startsWith("\"") && tag.endsWith("\"")) {
                tag = tag.substring(1, tag.length() - 1);
            }
        }
        return tag;
    }

    /**
     * Clears the entity's start time and, only when the context is an Activity, posts the entity
     * to DataChanger on the UI thread.
     */
    private void resetStartTime(final DownloadEntity task) {
        task.setStartTime(0);
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DataChanger.INSTANCE.updateEntity(task);
                }
            });
        }
    }

    /**
     * True when the meta network type is a substring of "2G3G4G", e.g. "4G"; a missing value gives
     * false.
     */
    private boolean isOn2G3G() {
        String netType = entity.getMeta().get("network_status_key");
        if (netType == null) return false;
        return "2G3G4G".contains(netType);
    }

    /**
     * 检测wifi是否已连接
     */
    private boolean isWifiConnected(Context mContext) {
        // Only the Wi-Fi network is queried; a null context or a null NetworkInfo counts as not
        // connected.
        if (mContext != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        }
        return false;
    }
}
