/*
 * Turns messages carrying a DownloadEntity into registry notifications, listener callbacks and the
 * release of running slots. It holds the service only weakly, and drops messages once the service
 * is gone. msg.obj carries the entity. A what of 1 marks a state change, which is handled
 * according to the status; any other what value only notifies the registry.
 */
package com.fenvifen.download;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ServiceHandler extends Handler {

    private WeakReference<DownloadService> serviceRef;

    ServiceHandler(DownloadService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DownloadService service = serviceRef.get();
        if (service == null) return;
        DownloadEntity entity = (DownloadEntity) msg.obj;
        // A what-0 message for an entity that is already done is skipped, so completion is never
        // reported through a what-0 message.
        if (entity != null && !(msg.what == 0 && entity.getStatus() == DownloadStatus.done)) {
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
            if (msg.what == 1) {
                // Statuses not listed here only get the registry notification above. Each listed
                // end state calls onTaskFinished, which ignores a report from a controller that is
                // no longer the running one.
                switch (entity.getStatus()) {
                    case overflow:
                        DownloadListeners.getInstance().onUpdated(entity);
                        // The task has stopped writing: its running slot is freed.
                        service.onTaskFinished(entity);
                        break;
                    case downloading:
                        DownloadListeners.getInstance().onChanged(entity);
                        break;
                    case done:
                        DownloadListeners.getInstance().onAdded(entity);
                        service.onTaskFinished(entity);
                        break;
                    case pause://手动暂停
                    case cancel://手动取消下载
                        DownloadListeners.getInstance().onStarted(entity);
                        service.onTaskFinished(entity);
                        break;
                    case timeout://服务器超时
                    case neterror://网络错误
                    case notfound://文件不存在, the task has ended
                    case hijack://the task has ended and its file is deleted
                        DownloadListeners.getInstance().onUpdated(entity);
                        service.onTaskFinished(entity);
                        break;
                }
            }
        }
    }
}
