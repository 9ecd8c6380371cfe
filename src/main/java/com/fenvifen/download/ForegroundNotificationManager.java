/*
 * Tracks a service's added notifications so the service stays in the foreground while any of them
 * remain. addNotification puts the first one into startForeground and posts later ones as ordinary
 * notifications. removeNotification cancels a secondary one, hands the foreground to the oldest
 * remaining one when the foreground one goes, and calls stopForeground after the last. Both
 * methods are synchronized on the manager, so the map and foregroundId always change together.
 */
package com.fenvifen.download;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps a service in the foreground while at least one of its notifications is added: the first
 * one starts the foreground state, removing the shown one moves the foreground state to another
 * added notification, and removing the last one leaves the foreground state.
 */
class ForegroundNotificationManager {

    private final Service service;
    private final NotificationManager notificationManager;
    /**
     * Insertion order decides which notification takes over the foreground: the oldest one still
     * added.
     */
    private final Map<Integer, Notification> notifications = new LinkedHashMap<>();
    /**
     * 0 means that no notification holds the foreground.
     */
    private int foregroundId = 0;

    ForegroundNotificationManager(Service service, Application application) {
        this.service = service;
        this.notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    synchronized void addNotification(int id, Notification notification) {
        notifications.put(id, notification);
        if (foregroundId == 0) {
            foregroundId = id;
            service.startForeground(id, notification);
        } else {
            notificationManager.notify(id, notification);
        }
    }

    synchronized void removeNotification(int id) {
        // An id that was never added, or was already removed, is ignored.
        if (notifications.remove(id) == null) {
            return;
        }
        if (id == foregroundId) {
            if (notifications.isEmpty()) {
                foregroundId = 0;
                service.stopForeground(true);
            } else {
                Map.Entry<Integer, Notification> next = notifications.entrySet().iterator().next();
                foregroundId = next.getKey();
                service.startForeground(foregroundId, next.getValue());
                notificationManager.cancel(id);
            }
        } else {
            notificationManager.cancel(id);
        }
    }
}
