/*
 * Runnable that, when run, hands the stored download entity to DownloadManager's addDownload for
 * the given context.
 */
package com.gh.common.simulator

import android.content.Context
import com.gh.download.DownloadManager
import com.fenvifen.download.DownloadEntity

internal class SimulatorDownloadManagerCreateDownloadClosure(
    private val context: Context,
    private val entity: DownloadEntity
) : Runnable {
    override fun run() {
        DownloadManager.getInstance(context).addDownload(entity)
    }
}
