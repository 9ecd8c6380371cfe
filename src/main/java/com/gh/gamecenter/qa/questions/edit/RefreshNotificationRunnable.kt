/*
 * Calls NotificationReminder.refreshNotification for the question UGC type each time it runs.
 */
package com.gh.gamecenter.qa.questions.edit

import com.gh.common.util.NotificationReminder
import com.gh.gamecenter.entity.NotificationUgc

internal object RefreshNotificationRunnable : Runnable {
    override fun run() {
        NotificationReminder.refreshNotification(NotificationUgc.QUESTION)
    }
}
