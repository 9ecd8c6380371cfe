/*
 * Passes a download entity's path to the Context extension openPath, which does the showing.
 */
package com.gh.common.util

import android.content.Context
import com.fenvifen.download.DownloadEntity

/**
 * Shows where a download was saved (see openPath).
 */
object InstallHelper {

    @JvmStatic
    fun openDownloadPath(context: Context, downloadEntity: DownloadEntity) = context.openPath(downloadEntity.path)
}
