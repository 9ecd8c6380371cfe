/*
 * Downloads one entity's URL into its file path on an executor thread, resuming when the file
 * already holds data. run serializes tasks on the same path; download then opens the connection,
 * follows redirects or reuses a stored final URL, checks the response and ETag, and streams bytes
 * to disk while reporting to the DownloadListener. Failures are retried by calling download again,
 * with retryCount shared across those nested calls, while pause and cancel set stopped and status
 * for the connection steps, read loop and retry waits to check.
 */
package com.fenvifen.download;

import static com.fenvifen.download.DownloadStatus.*;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class DownloadTask implements Runnable {

    /** One lock per target file, held while a task reads into it. */
    private static final Map<String, Object> fileLocks = new ConcurrentHashMap<>();
    private DownloadListener callback;
    private DownloadEntity info;
    private Context context;
    /**
     * Set only by pause and cancel; checked right after each connection is opened and during retry
     * waits, so a stop there ends the run without further callbacks.
     */
    private boolean stopped;
    /**
     * Counts consecutive failed attempts across nested download calls; each successful read resets
     * it to 0, and setting it to 15 uses up the retry budget.
     */
    private int retryCount;
    private DownloadStatus status;
    /**
     * Set in run once the file lock is held, read at the first chunk to record the startup time in
     * the meta, then cleared so the time is recorded once per run.
     */
    private long startTime;

    DownloadTask(Context context, DownloadEntity info, DownloadListener callback) {
        this.startTime = 0;
        this.stopped = false;
        this.info = info;
        this.status = info.getStatus();
        this.callback = callback;
        this.context = context;
        this.retryCount = 0;
    }

    private void download() {
        String redirectedUrl = info.getFinalRedirectedUrl();
        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) {
            callback.onStatusChanged(notfound);
            return;
        }
        HttpURLConnection connection = null;
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            // The file and any missing parent folders are made up front, so target.length() is the
            // count of bytes already on disk, which each openConnection call receives.
            File target = new File(info.getPath());
            if (!target.exists()) {
                File parent = target.getParentFile();
                if (parent.exists() || parent.mkdirs()) {
                    target.createNewFile();
                }
            }

            int responseCode;
            if (TextUtils.isEmpty(redirectedUrl)) {
                connection = HttpDnsManager.getInstance(context)
                        .openConnection(url, target.length());
                if (stopped) return;
                responseCode = connection.getResponseCode();
                int redirectTimes = 0;
                String location = "";
                // Each 301 or 302 opens its Location with the same offset; the sixteenth hop
                // throws even if it did not answer with a redirect, and the exception goes to the
                // retry path below.
                while (responseCode == 301 || responseCode == 302) {
                    if (redirectTimes == 0 && !TextUtils.isEmpty(info.getEtag())) {
                        String etag = connection.getHeaderField("Halo-ETag");
                        info.setHaloEtag(stripQuotes(etag));
                        DownloadDao.getInstance(context).updateIfExists(info);
                    }
                    location = connection.getHeaderField("Location");
                    connection = HttpDnsManager.getInstance(context)
                            .openConnection(location, target.length());
                    if (stopped) return;
                    responseCode = connection.getResponseCode();
                    redirectTimes++;
                    if (redirectTimes > 15) {
                        throw new IOException("\u91cd\u590d\u8bf7\u6c42\u94fe\u63a5\u8d85\u8fc7\u4e0a\u9650,\u8bf7\u68c0\u67e5\u4e0b\u8f7d\u94fe\u63a5\u662f\u5426\u53ef\u7528:"
                                + location);
                    }
                }

                // location stays empty when the first answer was not a redirect. After redirects
                // the last target is stored so later runs take the direct branch below, and its
                // host and path go into the meta.
                if (!TextUtils.isEmpty(location)) {
                    info.setFinalRedirectedUrl(location);
                    URL parsedLocation = new URL(location);
                    if (parsedLocation.getHost() != null && parsedLocation.getPath() != null) {
                        info.getMeta().put("download_host_key", parsedLocation.getHost());
                        info.getMeta().put("download_path_key", parsedLocation.getPath());
                        DownloadDao.getInstance(context).updateIfExists(info);
                    }
                    callback.onStatusChanged(redirected);
                }
            } else {
                connection = HttpDnsManager.getInstance(context)
                        .openConnection(redirectedUrl, target.length());
                if (stopped) return;
                // The stored redirect target is requested directly (no redirect loop).
                responseCode = connection.getResponseCode();
            }

            if (responseCode == 404) {
                callback.onStatusChanged(notfound);
                return;
            }

            String etag = stripQuotes(connection.getHeaderField("ETag"));
            // Hijack is reported only when the entity expects an ETag, the server sent one, and it
            // differs from the stored Halo-ETag; a missing value on either side skips the check.
            if (!TextUtils.isEmpty(info.getEtag()) && !TextUtils.isEmpty(etag) && !etag.equals(info.getHaloEtag())) {
                callback.onStatusMessage(hijack, connection.getURL().toString());
                return;
            }

            long totalSize = connection.getContentLength();
            // getContentLength gives -1 when the header is absent or too large for an int, so the
            // header is read again as a long.
            if (totalSize == -1) {
                String clen = connection.getHeaderField("content-length");
                if (clen != null) {
                    long tSize = Long.parseLong(clen);
                    if (tSize != -1) {
                        totalSize = tSize;
                    }
                }
            }

            // The size is taken from the first response only. A resumed request (206) covers just
            // the bytes after the part already on disk, so those are added.
            if (info.getSize() == 0) {
                if (responseCode == HttpURLConnection.HTTP_PARTIAL && totalSize > 0) {
                    totalSize += target.length();
                }
                info.setSize(totalSize);
                DownloadDao.getInstance(context).updateIfExists(info);
            }
            inputStream = new BufferedInputStream(connection.getInputStream());
            // Appends when the file already has data and the server answered the range request
            // (206), so the write continues where it resumed. A server that ignores the range
            // sends the whole file (200): it is then written from the start.
            boolean append = target.length() > 0 && responseCode == HttpURLConnection.HTTP_PARTIAL;
            outputStream = new ThrottledOutputStream(new FileOutputStream(info.getPath(), append));
            byte[] buffer = new byte[2048];
            int n;
            boolean interrupted = false;

            while ((n = inputStream.read(buffer)) != -1) {
                if (startTime > 0) {
                    long startupTime = System.currentTimeMillis() - startTime;
                    info.getMeta().put("download_startup_time_key", String.valueOf(startupTime));
                    startTime = 0;
                }
                outputStream.write(buffer, 0, n);
                callback.onProgress(target.length(), n);
                // Overflow means the file outgrew the expected size, e.g. 1500 bytes on disk
                // against a size of 1000; it ends the loop like pause and cancel.
                if (info.getSize() > 0 && target.length() > info.getSize()) {
                    status = overflow;
                }
                if (status == pause || status == cancel || status == overflow) {
                    callback.onStatusChanged(status);
                    // Using up the retry budget means a failure while flushing afterwards is not
                    // retried, and interrupted keeps the code after the loop from resizing the
                    // file or marking it done.
                    retryCount = 15;
                    interrupted = true;
                    break;
                }
                if (retryCount != 0) {
                    retryCount = 0;
                }
                DownloadStatus newStatus = downloading;
                if (newStatus != info.getStatus()) {
                    info.setStatus(newStatus);
                    callback.onStatusChanged(newStatus);
                }
            }

            outputStream.flush();
            // Without a Content-Length (size unknown, -1) the length is known only once the
            // stream ended normally.
            if (!interrupted && info.getSize() <= 0 && target.length() > 0) {
                info.setSize(target.length());
                DownloadDao.getInstance(context).updateIfExists(info);
            }
            // Done needs the on-disk length to equal the size exactly; a stream that ends short,
            // e.g. at 800 of 1000 bytes without an exception, reports nothing here.
            if (!interrupted && target.length() == info.getSize()) {
                if (info.getPath().contains(context.getFilesDir().getPath())) {
                    try {
                        Runtime.getRuntime().exec("chmod 755 " + info.getPath());
                    } catch (IOException e) {
                        throw new ChmodException("Cannot chmod 755" + info.getPath());
                    }
                }
                callback.onStatusChanged(done);
            }
        } catch (IOException | NullPointerException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

            // A pause or cancel also interrupts the worker through its future; an exception that
            // follows is dropped without retrying or reporting.
            if (status == pause || status == cancel) return;

            boolean completed = false;
            // Each pass makes one new attempt and breaks; later retries happen inside the nested
            // download, whose own failure increments the same retryCount. From 0, the first
            // failure retries with it at 1, and the sixteenth consecutive failure finds 15, skips
            // the loop and is reported.
            while (retryCount++ < 15) {
                try {
                    closeStreams(inputStream, outputStream);
                    Thread.sleep(2000);
                    if (stopped) {
                        break;
                    }
                    if (info.getSpeed() != 0) {
                        clearSpeedAndNotify(info);
                    }

                    // Pause instead of retrying when the disk is nearly full
                    if (e instanceof IOException && FileUtils.getAvailableMb(info.getPath()) < 10) {
                        callback.onStatusChanged(pause);
                        return;
                    }

                    // Without Wi-Fi and with no network_status_key found in "2G3G4G", up to five
                    // 2-second checks wait for Wi-Fi and retry once it connects; if it never does,
                    // completed stays false and the error is reported.
                    if (!isWifiConnected(context) && !isSlowNetwork()) {
                        // Wait a while for Wi-Fi to come back before giving up
                        for (int i = 0; i < 5; i++) {
                            Thread.sleep(2000);
                            if (stopped) {
                                break;
                            }
                            if (isWifiConnected(context)) {
                                completed = true;
                                download();
                                break;
                            }
                        }
                        retryCount = 15;
                    } else {
                        completed = true;
                        download();
                    }
                    break;
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

            // Only the frame whose retries ran out or whose Wi-Fi wait failed reports; callers
            // further up set completed before recursing.
            if (!completed && !stopped) {
                String errorStack = Log.getStackTraceString(e);
                if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains("connection timeout")) {
                    callback.onStatusMessage(timeout, errorStack);
                } else {
                    callback.onStatusMessage(neterror, errorStack);
                }
            }
        } finally {
            closeStreams(inputStream, outputStream);
        }
    }

    /**
     * Each stream is closed in its own try so a failure on the input still closes the output;
     * closing the output also flushes what it buffered into the file.
     */
    private void closeStreams(BufferedInputStream inputStream, BufferedOutputStream outputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes one pair of surrounding double quotes, so "abc" in quotes becomes abc, while a weak
     * tag such as W/"abc" comes back unchanged because it does not start with a quote.
     */
    private String stripQuotes(String value) {
        if (TextUtils.isEmpty(value)) return value;

        if (value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }

        return value;
    }

    private boolean isSlowNetwork() {
        String status = info.getMeta().get("network_status_key");
        if (status == null) return false;

        // True when the meta value is a substring of "2G3G4G", e.g. 3G or 4G; false for 5G or when
        // the key is absent.
        return "2G3G4G".contains(status);
    }

    private boolean isWifiConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    private void clearSpeedAndNotify(final DownloadEntity entry) {
        entry.setSpeed(0);

        // The speed is always zeroed, but the registry is told only when the context is an
        // Activity, and then on its UI thread.
        if (context != null && context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadRegistry.INSTANCE.notifyEntryChanged(entry);
                }
            });
        }
    }

    /**
     * stopped makes the connection and retry steps quit, but status is read only after the next
     * chunk arrives, so a blocked read delays the stop until data or an error comes.
     */
    public void cancel() {
        stopped = true;
        info.setStatus(cancel);
        status = cancel;
    }

    public void pause() {
        stopped = true;
        info.setStatus(pause);
        status = pause;
    }

    public void setStatus(DownloadStatus status) {
        this.status = status;
    }

    @Override
    public void run() {
        // A paused task stops only once its read returns, and then flushes its buffer into the
        // file: a task resumed before that waits, so it asks from and appends at the file's real end.
        synchronized (fileLocks.computeIfAbsent(String.valueOf(info.getPath()), path -> new Object())) {
            // startTime is taken after the lock is granted, so time spent waiting behind another
            // task on the same file does not count as startup.
            startTime = System.currentTimeMillis();
            download();
        }
    }
}
