/*
 * Decides whether a game has a warning dialog that applies to this device before a download goes
 * ahead. checkAndShowDownloadDialog asks findMatchingDialog for the first configured dialog whose
 * rule fits the APK's package name, Build.MODEL and Build.VERSION.RELEASE. If one matches,
 * showDownloadDialog displays it; if none does, the caller's callback runs at once. The callback
 * therefore runs either straight away or only after the user presses the confirm button.
 */
package com.gh.common.util

import android.content.Context
import android.os.Build
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity

object DownloadDialogHelper {
    /**
     * The callback is the caller's continuation of the download, and it runs in exactly one of two
     * ways: immediately when no rule matches, or later from the dialog's confirm button.
     */
    @JvmStatic
    fun checkAndShowDownloadDialog(context: Context,
                                   gameEntity: GameEntity,
                                   apkEntity: ApkEntity,
                                   callback: EmptyCallback) {
        val dialog = findMatchingDialog(gameEntity, apkEntity)
        if (dialog != null) {
            showDownloadDialog(context, dialog, callback)
        } else {
            callback.onCallback()
        }
    }

    /**
     * Returns the first dialog in list order whose rule fits. The eight checks together mean that
     * each non-empty rule field must match and each empty field acts as a wildcard. For example,
     * packageName "a.b", empty models and systemVersions ["10"] pass the sixth check for APK "a.b"
     * on Android 10, but no check passes on Android 11.
     */
    private fun findMatchingDialog(gameEntity: GameEntity, apkEntity: ApkEntity): GameEntity.Dialog? {
        val downloadDialog = gameEntity.downloadDialog
        // A null or empty list means the game has no dialogs, so the caller continues without a
        // prompt.
        if (downloadDialog.isNullOrEmpty()) return null
        // 三项全空：全部命中
        // packageName命中：命中
        // models命中：命中（models与packageNames间仅允许有一项不为空）
        // systemVersions命中：命中（systemVersions与packageNames间仅允许有一项不为空）
        // packageName命中、models命中：命中
        // packageName命中、systemVersions命中：命中
        // models命中、systemVersions命中：命中
        // packageName命中、models命中、systemVersions命中：命中
        downloadDialog.forEach { dialog ->
            if (dialog.rule.packageName.isEmpty()
                    && dialog.rule.models.isEmpty()
                    && dialog.rule.systemVersions.isEmpty()) {
                return dialog
            }
            if (dialog.rule.packageName == apkEntity.packageName
                    && dialog.rule.models.isEmpty()
                    && dialog.rule.systemVersions.isEmpty()) {
                return dialog
            }
            if (dialog.rule.models.contains(Build.MODEL)
                    && dialog.rule.packageName.isEmpty()
                    && dialog.rule.systemVersions.isEmpty()) {
                return dialog
            }
            if (dialog.rule.systemVersions.contains(Build.VERSION.RELEASE)
                    && dialog.rule.packageName.isEmpty()
                    && dialog.rule.models.isEmpty()) {
                return dialog
            }
            if (dialog.rule.packageName == apkEntity.packageName
                    && dialog.rule.models.contains(Build.MODEL)
                    && dialog.rule.systemVersions.isEmpty()) {
                return dialog
            }
            if (dialog.rule.packageName == apkEntity.packageName
                    && dialog.rule.systemVersions.contains(Build.VERSION.RELEASE)
                    && dialog.rule.models.isEmpty()) {
                return dialog
            }
            if (dialog.rule.systemVersions.contains(Build.VERSION.RELEASE)
                    && dialog.rule.models.contains(Build.MODEL)
                    && dialog.rule.packageName.isEmpty()) {
                return dialog
            }
            if (dialog.rule.packageName == apkEntity.packageName
                    && dialog.rule.models.contains(Build.MODEL)
                    && dialog.rule.systemVersions.contains(Build.VERSION.RELEASE)) {
                return dialog
            }
        }
        return null
    }

    private fun showDownloadDialog(context: Context, dialog: GameEntity.Dialog, callback: EmptyCallback) {
        val title = dialog.title
        val content = dialog.content
        val positiveStr = "继续下载"
        val negativeStr = "取消"

        // Only the confirm button gets a listener, so cancelling closes the dialog without ever
        // calling the callback, and the download does not continue from here.
        DialogUtils.showAlertDialog(context, title, content, positiveStr, negativeStr,
                object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        callback.onCallback()
                    }
                }, null)
    }
}
