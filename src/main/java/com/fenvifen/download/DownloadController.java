/*
 * Bridges a running DownloadTask and the UI. As the task's DownloadListener it takes progress and
 * status reports, writes them into the shared DownloadEntity, saves that through DownloadDao and
 * posts it to the Handler. Progress goes out as message what 0, at most about every 500 ms and
 * only when the percent grows; status changes go out as what 1 on every call. start must run
 * before pause or cancel, since they act on the task it creates.
 */
package com.fenvifen.download;

import static com.fenvifen.download.DownloadStatus.*;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;
import java.util.concurrent.Future;

public class DownloadController implements DownloadListener {

    private Handler handler;
    private DownloadEntity info;
    private Context context;
    private Future future;
    private DownloadTask task;
    private long lastUpdateTime;
    private long pendingBytes;
    private double lastPercent;
    private long downloadedBytes;

    DownloadController(Handler handler, DownloadEntity entity, Context context) {
        this.handler = handler;
        this.info = entity;
        this.context = context;

        // The stored record is only tested for existence; when one exists the counters resume from
        // the entity passed in, and its status becomes downloading.
        DownloadEntity stored = DownloadDao.getInstance(context).queryById(entity.getUrl());
        if (stored != null) {
            entity.setStatus(downloading);
            downloadedBytes = entity.getProgress();
            lastPercent = entity.getPercent();
        } else {
            downloadedBytes = 0;
            lastPercent = 0;
        }
    }

    @Override
    public void onProgress(long progress, int downloadSize) {
        synchronized (this) {
            downloadedBytes = progress;
            double percent = 0;
            if (info.getSize() != 0) {
                // The percent is rounded to one decimal through DecimalFormat, e.g. 1 of 3 bytes
                // gives 33.333 and then 33.3; if the formatted text does not parse back, for
                // instance under a locale with a decimal comma, the unrounded value stays.
                percent = this.downloadedBytes * 100.0 / info.getSize();
                DecimalFormat df = new DecimalFormat("#.0");
                try {
                    percent = Double.parseDouble(df.format(percent));
                } catch (NumberFormatException e) {
                    // The number is not double. Ignore.
                }
            }

            info.setProgress(this.downloadedBytes);
            if (percent == 100) {
                info.setPercent(100);
            } else {
                info.setPercent(percent);
            }
            // Between updates the read sizes pile up in pendingBytes; once more than 500 ms have
            // passed the speed becomes pendingBytes / 500, so 100000 pending bytes give 200, and
            // the counter restarts.
            if (System.currentTimeMillis() - lastUpdateTime > 500) {
                long speed = pendingBytes / 500;
                info.setSpeed(speed >= 0 ? speed : 0);
                lastUpdateTime = System.currentTimeMillis();
                pendingBytes = 0;
                DownloadDao.getInstance(context).saveOrUpdate(info);
                if (percent > lastPercent) {
                    lastPercent = percent;
                    Message msg = handler.obtainMessage();
                    // Removing queued what-0 messages first leaves at most one pending progress
                    // message, and lastPercent keeps a value that did not grow from being sent.
                    handler.removeMessages(0);
                    msg.what = 0;
                    msg.obj = info;
                    handler.sendMessage(msg);
                    DownloadDao.getInstance(context).saveOrUpdate(info);
                }
            } else {
                pendingBytes = pendingBytes + downloadSize;
            }
        }
    }

    @Override
    public void onStatusMessage(DownloadStatus status, String message) {
        // These three outcomes drop the partial download: the file and the stored record are
        // deleted and progress restarts at zero.
        if (status == cancel || status == hijack || status == notfound) {
            info.setProgress(0);
            info.setPercent(0);
            if (status == hijack) {
                info.setError(message);
            }
            FileUtils.deleteFile(info.getPath());
            DownloadDao.getInstance(context).deleteById(info.getUrl());
        }

        if (status == done) {
            try {
                DownloadEntity storedEntry = DownloadDao.getInstance(context)
                        .queryById(info.getUrl());
                if (storedEntry != null) {
                    info = storedEntry;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            info.setSpeed(0);
            info.setProgress(info.getSize());
            info.setPercent(100d);
            info.setEnd(System.currentTimeMillis());
        }

        if (status == pause) {
            info.setSpeed(0);
        }

        if (status == timeout || status == neterror) {
            info.setError(message);
            DownloadRegistry.INSTANCE.removeTask(info.getUrl());
        }

        info.setStatus(status);
        DownloadDao.getInstance(context).saveOrUpdate(info);
        Message msg = handler.obtainMessage();
        msg.what = 1;
        msg.obj = info;
        handler.sendMessage(msg);
    }

    @Override
    public void onStatusChanged(DownloadStatus status) {
        onStatusMessage(status, null);
    }

    public void cancel() {
        // task is null until start has run. The task is told first so its read loop stops;
        // future.cancel(true) then interrupts the worker thread.
        task.setStatus(cancel);
        info.setStatus(cancel);
        task.cancel();
        if (future != null) {
            future.cancel(true);
        }
    }

    public void pause() {
        task.setStatus(pause);
        info.setStatus(pause);
        task.pause();
        if (future != null) {
            future.cancel(true);
        }
    }

    DownloadEntity getInfo() {
        return info;
    }

    public void start() {
        task = new DownloadTask(context, info, this);
        future = DownloadExecutor.instance.submit(task);
    }
}
