/*
 * Confirmation callback: when the user confirms, it installs the package file found at the
 * download entity's path, using the held view's context.
 */
package com.gh.download.dialog

import android.view.View
import com.gh.common.util.DialogUtils
import com.gh.common.util.PackageInstaller
import com.fenvifen.download.DownloadEntity

internal class DownloadDialogItemViewHolderCompanionSetDownloadClickListenerClosure1x1(private val view: View, private val downloadEntity: DownloadEntity) : DialogUtils.ConfirmListener {

    override fun onConfirm() {
        PackageInstaller.install(view.context, downloadEntity.path)
    }
}
