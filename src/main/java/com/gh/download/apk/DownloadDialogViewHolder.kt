/*
 * Renders one row of the download-selection list and wires its click handling. bind picks what the
 * row shows: a link, a collection, or the row's own entity. It resets the background and status
 * drawable, applies the recommend spacing, then sorts the row into one DownloadItemType stored as
 * a view tag. That type depends on link or collection presence, an existing download record,
 * update availability, install state and the plugin check. The companion holds the shared pieces:
 * the chained pre-download dialogs, the status label and the listener hookup, which bind calls
 * last for every row it makes visible.
 */
package com.gh.download.apk

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.dialog.AuthDialog
import com.gh.common.dialog.DeviceRemindDialog
import com.gh.common.dialog.PackageCheckDialog
import com.gh.common.exposure.ExposureEvent
import com.gh.common.settings.SettingsManager
import com.gh.common.util.DialogUtils
import com.gh.common.util.DownloadNoticeHelper
import com.gh.common.util.PackageUtils
import com.gh.common.util.SpeedUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setGoneIf
import com.gh.download.DownloadManager
import com.gh.download.browser.BrowserInstallHelper
import com.gh.gamecenter.databinding.DownloadDialogItemBinding
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.PackagesManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.fenvifen.download.FileUtils
import com.fenvifen.utils.Utils

class DownloadDialogViewHolder(private val binding: DownloadDialogItemBinding) : BaseViewHolder<Any>(binding.root) {

    companion object {
        /**
         * A non-empty storage message for apkEntity.size aborts with a toast. Otherwise the
         * dialogs run nested: install method, download notice, package check, auth, then download
         * check. Each callback opens the next, so the download starts only once the last dialog
         * calls back with pluggable, and the device reminder is shown right after the start.
         */
        fun checkStorageAndDownload(context: Context, apkEntity: ApkEntity, gameEntity: GameEntity, entrance: String, downloadStartEvent: ExposureEvent?, path: String, location: String) {
            val storageErrorMessage = FileUtils.checkStorageForSize(context, apkEntity.size)
            // Null or empty means there is room for the package.
            if (storageErrorMessage.isNullOrEmpty()) {

                BrowserInstallHelper.showInstallMethodDialog(context) {
                    DownloadNoticeHelper.showDownloadDialog(context, gameEntity, apkEntity) {
                        // The context must be an AppCompatActivity by this point, or the cast
                        // throws ClassCastException.
                        PackageCheckDialog.show(context as AppCompatActivity, gameEntity) {
                            AuthDialog.checkAuthThenConfirm(context, gameEntity) {
                                DialogUtils.checkDownload(context, apkEntity.size) { pluggable ->
                                    DownloadManager.startDownload(context, apkEntity, gameEntity, entrance, path, location, pluggable, downloadStartEvent)
                                    DeviceRemindDialog.show(context, gameEntity)
                                }
                            }
                        }
                    }
                }
            } else {
                Utils.showToast(context, storageErrorMessage)
            }
        }

        /**
         * A downloading task shows its formatted speed, done reads as waiting to install, and
         * waiting as waiting; any other status is labelled paused.
         */
        fun getStatusText(downloadEntity: DownloadEntity): String {
            return when (downloadEntity.status) {
                DownloadStatus.downloading -> return SpeedUtils.formatSpeed(downloadEntity.speed)
                DownloadStatus.done -> "等待安装"
                DownloadStatus.waiting -> "等待中"
                else -> "已暂停"
            }
        }

        fun setItemClickListener(itemView: View,
                                 apkEntity: ApkEntity,
                                 viewModel: SelectDownloadViewModel,
                                 downloadStartEvent: ExposureEvent?,
                                 entrance: String,
                                 path: String,
                                 location: String) {
            val gameEntity = viewModel.gameEntity
            // setOnClickListener replaces any earlier listener, so a recycled row carries only the
            // listener from its latest bind.
            itemView.setOnClickListener(DownloadButtonClickListener(itemView, apkEntity, gameEntity, downloadStartEvent, entrance, location, path, viewModel))
        }
    }

    /**
     * Recommended rows get a 4dp top margin. Their bottom gap is 20dp when the next row, or
     * failing that the one after it, is not recommended, and 16dp otherwise; plain rows get 8dp.
     * Example, size 3 with rows 0 and 1 recommended and row 2 plain: row 0 sees a recommended next
     * row, checks row 2 and gets 20dp; row 1 sees row 2 and gets 20dp.
     */
    private fun applyRecommendLayout(entity: ApkEntity, list: List<DownloadDialogItemData>, position: Int) {
        // The row's root is the item container: its top inset, bottom gap and background.
        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = if (entity.recommend != null) dpToPxFromApp(4f) else 0
        params.bottomMargin = if (entity.recommend != null) {
            val nextPosition = position + 1
            val nextNextPosition = position + 2

            if (nextPosition < list.size && list[nextPosition].normal?.recommend == null) {
                dpToPxFromApp(20f)
            } else if (nextNextPosition < list.size && list[nextNextPosition].normal?.recommend == null) {
                // 下一项不存在或仍为推荐项时，看再下一项
                dpToPxFromApp(20f)
            } else dpToPxFromApp(16f)
        } else dpToPxFromApp(8f)

        // Assigning layoutParams back requests a new layout so the changed margins take effect.
        binding.root.layoutParams = params

        // Only recommended rows change the background here; bind resets it beforehand, so plain
        // rows keep the default.
        if (entity.recommend != null) {
            binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.bg_download_dialog_item_recommend)
        }
    }

    fun bind(listData: List<DownloadDialogItemData>,
             position: Int,
             viewModel: SelectDownloadViewModel,
             isLocalInstallMode: Boolean,
             downloadStartEventFromServer: ExposureEvent?,
             entrance: String,
             path: String,
             location: String) {
        val gameEntity = viewModel.gameEntity
        // The item at position must have a non-null normal entry, or the !! throws.
        val entity = listData[position].normal!!
        val apkLink = entity.apkLink
        val apkCollection = entity.apkCollection
        // A link takes priority over a collection, which takes priority over the entity itself.
        // Missing link fields become empty strings, and only the collection copy keeps the
        // recommend marker.
        binding.apkEntity = apkLink?.run { ApkEntity(platformIcon = icon ?: "", platformName = name ?: "", remark = remark ?: "") }
                ?: apkCollection?.run { ApkEntity(platformIcon = newIcon, platformName = name ?: "", recommend = entity.recommend, remark = remark) } ?: entity

        // Recycled holders keep the previous row's background and drawable, so both are reset
        // before the branches below override them.
        binding.root.setBackgroundResource(R.drawable.download_dialog_item_background)
        binding.status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        applyRecommendLayout(entity, listData, position)

        // Link rows never show progress or an install button; they always read as click-to-view
        // with a link arrow.
        if (apkLink != null) {
            binding.root.visibility = View.VISIBLE
            binding.downloadStatusIcon.visibility = View.GONE
            binding.status.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.remark.setGoneIf(apkLink.remark.isEmpty())
            binding.status.text = "点击查看"
            binding.status.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(binding.status.context, R.drawable.download_dialog_collection_status_link), null)
            binding.root.setBackgroundResource(R.drawable.download_dialog_installed_background)
            itemView.setTag(R.id.download_item_type, DownloadItemType.LINK)
        } else if (apkCollection != null || (!isLocalInstallMode && entity.downloadInstruction.isNotEmpty())) {
            binding.root.visibility = View.VISIBLE
            binding.downloadStatusIcon.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.status.visibility = View.GONE
            if (apkCollection != null) {
                binding.remark.setGoneIf(apkCollection.remark.isEmpty())
            } else {
                binding.remark.setGoneIf(entity.remark.isEmpty())
            }
            // The colored icon marks recommended rows and the gray one marks the rest.
            binding.downloadStatusIcon.setImageResource(if (entity.recommend != null) R.drawable.download_dialog_status_collection else R.drawable.download_dialog_status_collection_gray)
            itemView.setTag(R.id.download_item_type, DownloadItemType.COLLECTION)
        } else {
            if (entity.url.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the row's slot in the list, and the return
                // skips tagging and the listener.
                binding.root.visibility = View.INVISIBLE
                return
            } else {
                binding.root.visibility = View.VISIBLE
            }

            // The record is looked up by url; any non-null record, whatever its status, puts the
            // row into progress display.
            val downloadEntity = DownloadManager.getInstance(HaloApp.getInstance().asApplication()).getDownload(entity.url)
            if (downloadEntity != null) {
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.VISIBLE
                binding.status.visibility = View.VISIBLE
                binding.remark.visibility = View.GONE
                // The install button appears only once the download is done.
                binding.install.setGoneIf(DownloadStatus.done != downloadEntity.status)
                binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_pause)
                // The percent is truncated to an Int for the progress bar.
                binding.progressbar.progress = downloadEntity.percent.toInt()
                binding.status.text = getStatusText(downloadEntity)
                if (DownloadStatus.done == downloadEntity.status) itemView.setTag(R.id.download_item_type, DownloadItemType.INSTALL)
                else itemView.setTag(R.id.download_item_type, DownloadItemType.DOWNLOADING)
            } else {
                binding.progressbar.visibility = View.GONE
                binding.install.visibility = View.GONE
                binding.remark.setGoneIf(entity.remark.isEmpty())

                // 可更新
                if (PackageUtils.isGhUpdateAvailable(entity, gameEntity.id)) {
                    binding.status.visibility = View.VISIBLE
                    binding.status.text = "可更新"
                    binding.status.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(binding.status.context, R.drawable.download_dialog_collection_status_update), null)
                    binding.downloadStatusIcon.visibility = View.GONE
                    itemView.setTag(R.id.download_item_type, DownloadItemType.UPDATE)
                }
                // 已安装
                else if (PackageUtils.getGhId(entity.packageName) == gameEntity.id ||
                        (PackagesManager.isPackageInstalled(entity.packageName) && SettingsManager.getSettings()?.gameDownloadBlackList?.contains(entity.packageName) == true)) {
                    binding.downloadStatusIcon.visibility = View.GONE
                    binding.status.visibility = View.VISIBLE
                    binding.root.setBackgroundResource(R.drawable.download_dialog_installed_background)
                    // Blacklisted packages get a passive installed label. Others get a launch
                    // action, for example a package whose id matches this game and is not
                    // blacklisted.
                    if (SettingsManager.getSettings()?.gameDownloadBlackList?.any { it == entity.packageName } == true) {
                        binding.status.text = "已安装"
                        itemView.setTag(R.id.download_item_type, DownloadItemType.INSTALLED)
                    } else {
                        binding.status.text = "点击启动"
                        itemView.setTag(R.id.download_item_type, DownloadItemType.LAUNCH)
                        binding.status.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(binding.status.context, R.drawable.download_dialog_collection_status_launch), null)
                    }
                }
                // 插件
                else if (PackageUtils.isUnofficialGhApk(entity)) {
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.status.visibility = View.GONE
                    binding.downloadStatusIcon.setImageResource(if (entity.recommend != null) R.drawable.download_dialog_status_download else R.drawable.download_dialog_status_download_gray)
                    itemView.setTag(R.id.download_item_type, DownloadItemType.PLUGGABLE)
                }
                // 下载
                else {
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.status.visibility = View.GONE
                    binding.downloadStatusIcon.setImageResource(if (entity.recommend != null) R.drawable.download_dialog_status_download else R.drawable.download_dialog_status_download_gray)
                    itemView.setTag(R.id.download_item_type, DownloadItemType.DOWNLOAD)
                }
            }
        }

        setItemClickListener(itemView, entity, viewModel, downloadStartEventFromServer, entrance, path, location)
        // Applies the new apkEntity to the views right away instead of on the next frame, so the
        // row never draws with the previous position's data.
        binding.executePendingBindings()
    }
}
