/*
 * Runnable that, when run, resumes the stored download through DownloadManager's resumeDownload,
 * passing true as the second argument.
 */
package com.gh.common.simulator

import android.content.Context
import com.gh.download.DownloadManager
import com.fenvifen.download.DownloadEntity

internal class SimulatorDownloadManagerDownloadClosure(
    private val context: Context,
    private val entity: DownloadEntity
) : Runnable {
    override fun run() {
        DownloadManager.getInstance(context).resumeDownload(entity, true)
    }
}
