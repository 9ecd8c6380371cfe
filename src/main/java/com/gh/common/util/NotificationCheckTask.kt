/*
 * Runnable that refreshes the download group summary notification when it runs.
 */
package com.gh.common.util

object NotificationCheckTask : Runnable {

    override fun run() {
        DownloadNotifier.updateGroupSummary()
    }

}
