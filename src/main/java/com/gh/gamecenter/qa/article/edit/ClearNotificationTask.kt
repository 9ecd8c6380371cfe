/*
 * Runnable that calls NotificationReminder.remind with the ARTICLE type, scheduled after
 * publishing.
 */
package com.gh.gamecenter.qa.article.edit

import com.gh.common.util.NotificationReminder
import com.gh.gamecenter.entity.NotificationUgc

internal object ClearNotificationTask : Runnable {

    override fun run() {
        NotificationReminder.remind(NotificationUgc.ARTICLE)
    }
}
