/*
 * When invoked as a no-argument function, opens the download entity's file path from the view's
 * context.
 */
package com.gh.download.apk

import android.view.View
import com.gh.common.util.openPath
import com.fenvifen.download.DownloadEntity

internal class OpenDownloadPathAction(private val view: View, private val downloadEntity: DownloadEntity) : () -> Unit {
    override fun invoke() {
        view.context.openPath(downloadEntity.path)
    }
}
