/*
 * A shared Runnable that raises a video notification reminder through NotificationReminder with
 * the fixed argument 2 and two nulls.
 */
package com.gh.gamecenter.video.upload.view;

import com.gh.common.util.NotificationReminder;
import com.gh.gamecenter.entity.NotificationUgc;

final class NotifyVideoUploadRunnable implements Runnable {
    public static final NotifyVideoUploadRunnable instance = new NotifyVideoUploadRunnable();

    @Override
    public final void run() {
        NotificationReminder.remind(NotificationUgc.VIDEO, null, 2, null);
    }
}
