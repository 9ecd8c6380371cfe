/*
 * Android service that takes download commands as Intents and runs the download task lifecycle.
 * onStartCommand reads a DownloadStatus name and a serialized DownloadEntity, clears the entity's
 * error in memory and in the database, then routes to subscribe, add, resume, pause or cancel.
 * addTask allows at most 3 running controllers and queues the rest as waiting. ServiceHandler
 * calls onTaskFinished when a task ends, which frees the slot and starts one waiting entry. The
 * task methods are synchronized on the service and share DownloadRegistry's maps.
 */
package com.fenvifen.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.ghyx.game.R;

import java.util.Random;

public class DownloadService extends Service {
    /**
     * The handler is built along with the service, so it handles messages on the thread that
     * created the service.
     */
    private ServiceHandler handler = new ServiceHandler(this);
    private static String channelId = "Halo_Download";
    private ForegroundNotificationManager notifier;

    /**
     * A random int that is not 0, used as notification id.
     */
    private int randomNonZeroId() {
        int randomId = new Random().nextInt();
        if (randomId == 0) {
            randomId = randomNonZeroId();
        }
        return randomId;
    }

    /**
     * Only on API >= 26, uses a notification to set the service on foreground.
     */
    private void showForegroundNotification(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android keeps an existing channel with the same id, so creating it on every command
            // does not duplicate it.
            NotificationChannel chan = new NotificationChannel(channelId, "Halo Download", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(chan);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.drawable.ic_download_notification);
            Notification notification = notificationBuilder.build();
            // notifier is set in onCreate; before that, the notification is built but not shown.
            if (notifier != null) {
                notifier.addNotification(id, notification);
            }
        }
    }

    /**
     * Only on API >= 26, remove foreground service.
     */
    private void hideForegroundNotification(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notifier != null) {
                notifier.removeNotification(id);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifier = new ForegroundNotificationManager(this, this.getApplication());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each command gets a fresh id, and the same id is hidden at the end of this call, so the
        // foreground notification lasts only while the command is handled.
        int notificationId = randomNonZeroId();
        // An intent without extras only shows the notification and then hides it.
        if (intent != null && intent.getExtras() != null) {
            String action = intent.getStringExtra("service_action");
            if ("start_foreground".equals(action)) {
                showForegroundNotification(notificationId);
            }
            action = intent.getStringExtra("key_download_action");
            if (!TextUtils.isEmpty(action)) {
                // valueOf throws IllegalArgumentException when the text is not the name of a
                // DownloadStatus constant.
                DownloadStatus status = DownloadStatus.valueOf(action);
                DownloadEntity entity = (DownloadEntity) intent.getSerializableExtra("key_download_entry");
                if (entity == null) {
                    hideForegroundNotification(notificationId);
                    return Service.START_NOT_STICKY;
                }
                //check if exists in db
                if (DownloadDao.getInstance(this).queryById(entity.getUrl()) == null) {
                    //add task and set start time as now
                    entity.setStart(System.currentTimeMillis());
                }
                // A missing entity extra has already returned above, before this check.
                if (entity != null && status != null) {
                    entity.setStatus(status);
                }
                // The error is cleared both on this copy and on any stored row before routing, so
                // every command starts without a stale error.
                entity.setError("");
                DownloadDao.getInstance(this).resetError(entity.getUrl());
                //status
                switch (status) {
                    case subscribe:
                        subscribeTask(entity);
                        break;
                    case resume:
                        resumeTask(entity);
                        break;
                    case pause:
                    case timeout:
                    case neterror:
                        pauseTask(entity);
                        break;
                    case cancel:
                        cancelTask(entity);
                        break;
                    case add:
                        addTask(entity);
                        break;
                }
            }
        } else {
            showForegroundNotification(notificationId);
        }
        hideForegroundNotification(notificationId);
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that none is handled after the service is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    //关注某个任务,暂时未启动下载
    synchronized void subscribeTask(DownloadEntity entity) {
        // The entry is registered and saved without a controller, so it takes no running slot.
        DownloadRegistry.INSTANCE.getEntries().put(entity.getUrl(), entity);
        DownloadDao.getInstance(this).saveOrUpdate(entity);
        DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        DownloadListeners.getInstance().onChanged(entity);
    }

    //恢复任务
    synchronized void resumeTask(DownloadEntity entity) {
        addTask(entity);
    }

    /**
     * 增加一个任务，判断当前同时下载任务不能超出3个
     */
    synchronized void addTask(DownloadEntity entity) {
        // Example: with 3 controllers already in the task map, a 4th entity is saved as waiting
        // and observers are notified. onTaskFinished starts it later, when a slot frees.
        if (DownloadRegistry.INSTANCE.getTasks().size() >= 3) {
            entity.setStatus(DownloadStatus.waiting);
            DownloadRegistry.INSTANCE.getEntries().put(entity.getUrl(), entity);
            DownloadDao.getInstance(this).saveOrUpdate(entity);
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        } else {
            startTask(entity);
        }
        DownloadListeners.getInstance().onChanged(entity);
    }

    /**
     * 启动某个任务
     */
    synchronized void startTask(DownloadEntity entity) {
        // Does nothing when a controller for this URL is already running, so repeated add or
        // resume commands start only one download.
        DownloadController task = DownloadRegistry.INSTANCE.getTasks().get(entity.getUrl());
        //check exsits
        if (task == null) {
            // Observers see the entity first with the status the command set, then again as
            // downloading once the controller is registered.
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
            // Keeps the status the command arrived with in meta before that status is overwritten.
            // The status must not be null here, or this line throws NullPointerException.
            entity.getMeta().put("download_startup_status_key", entity.getStatus().getStatus());
            entity.setStatus(DownloadStatus.downloading);
            DownloadRegistry.INSTANCE.getEntries().put(entity.getUrl(), entity);
            DownloadController downloadTask = new DownloadController(handler, entity, this);
            downloadTask.start();
            DownloadRegistry.INSTANCE.getTasks().put(entity.getUrl(), downloadTask);
            DownloadDao.getInstance(this).saveOrUpdate(entity);
            //notify
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        }
    }

    /**
     * 暂停下载
     */
    synchronized void pauseTask(DownloadEntity entity) {
        // Pause, timeout and network error all end here, and in each case the stored status
        // becomes pause.
        if (entity != null) {
            DownloadController task = DownloadRegistry.INSTANCE.getTasks().get(entity.getUrl());
            if (task != null) {
                entity.setStatus(DownloadStatus.pause);
                task.pause();
            }
            // Drops the controller from the task map, which frees its running slot.
            DownloadRegistry.INSTANCE.removeTask(entity.getUrl());
            entity.setStatus(DownloadStatus.pause);
            DownloadDao.getInstance(this).saveOrUpdate(entity);
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        }
    }

    /**
     * task done
     */
    synchronized void onTaskFinished(DownloadEntity entity) {
        // A task paused and at once resumed reports its end after the resumed one started: that one stays.
        DownloadController running = DownloadRegistry.INSTANCE.getTasks().get(entity.getUrl());
        if (running != null && running.getInfo() != entity) return;
        DownloadRegistry.INSTANCE.getTasks().remove(entity.getUrl());
        // The finished entry leaves the registry as well; this method does not touch its database
        // row.
        DownloadRegistry.INSTANCE.getEntries().remove(entity.getUrl());
        //check waiting tasks, and start task
        for (DownloadEntity downloadEntity : DownloadRegistry.INSTANCE.getEntries().values()) {
            if (DownloadStatus.waiting.equals(downloadEntity.getStatus())) {
                downloadEntity.setStatus(DownloadStatus.resume);
                startTask(downloadEntity);
                break;
            }
        }
    }

    /**
     * stop task
     */
    synchronized void cancelTask(DownloadEntity entity) {
        // Cancels and unregisters a running controller. Then, whether or not one was running, it
        // removes the entry, notifies observers and tells listeners that the entry was removed.
        DownloadController task = DownloadRegistry.INSTANCE.getTasks().get(entity.getUrl());
        if (task != null) {
            task.cancel();
            DownloadRegistry.INSTANCE.getTasks().remove(entity.getUrl());
            //notify
            DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        }
        DownloadRegistry.INSTANCE.getEntries().remove(entity.getUrl());
        DownloadRegistry.INSTANCE.notifyEntryChanged(entity);
        //notify
        DownloadListeners.getInstance().onRemoved(entity);
    }
}
