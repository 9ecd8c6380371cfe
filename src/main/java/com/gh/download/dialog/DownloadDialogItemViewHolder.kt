/*
 * Binds one row of the download dialog and decides which state that row shows: an external link, a
 * collection, an existing download task, or one of the update, download, launch and installed
 * states for a package. bind sets the visibility, icon, background and text for the chosen state.
 * It also stores a DownloadDialogItemStatus tag on itemView under R.id.download_item_type, and
 * only after that does it attach the click listener. getStatusText turns a download task's status
 * into the label shown on the row. createDownloadTask checks free storage and then runs a chain of
 * dialogs before a download starts.
 */
package com.gh.download.dialog

import android.content.Context
import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.constant.Config
import com.gh.common.dialog.CertificationDialog
import com.gh.common.dialog.DeviceRemindDialog
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DialogUtils
import com.gh.common.util.DownloadDialogHelper
import com.gh.common.util.PackageUtils
import com.gh.common.util.SpeedUtils
import com.gh.common.util.goneIf
import com.gh.download.DownloadManager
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

class DownloadDialogItemViewHolder(private val binding: DownloadDialogItemBinding)
    : BaseRecyclerViewHolder<Any>(binding.root) {


    /**
     * The states are tested in a fixed order, and apkLink wins over everything else. The
     * collection state is used when apkCollection is set, or when downloads are not forced and
     * downloadInstruction is non-empty. For example, with isForceShowDownload false and a
     * non-empty instruction the row is a collection, while the same entity with
     * isForceShowDownload true goes down the local path.
     */
    fun bind(apkEntity: ApkEntity, viewModel: DownloadViewModel, isForceShowDownload: Boolean, exposureEvent: ExposureEvent?, entrance: String, path: String, location: String) {
        // bindingEntity is only used for display. Link and collection rows get a new ApkEntity
        // built from their icon, name and remark, with null names replaced by an empty string,
        // while the click listener still receives the original apkEntity.
        var bindingEntity = apkEntity
        val gameEntity = viewModel.gameEntity
        val apkLink = apkEntity.apkLink
        val apkCollection = apkEntity.apkCollection
        if (apkLink != null) {
            bindingEntity = ApkEntity(platformIcon = apkLink.icon ?: "", platformName = apkLink.name ?: "", remark = apkLink.remark ?: "")
        } else if (apkCollection != null) {
            bindingEntity = ApkEntity(platformIcon = apkCollection.newIcon, platformName = apkCollection.name ?: "", remark = apkCollection.remark)
        }
        binding.apkEntity = bindingEntity

        // Set the default background first because each view holder is reused for other rows; the
        // link, collection and installed branches then replace it.
        binding.root.setBackgroundResource(R.drawable.download_dialog_item_background)

        if (apkLink != null) {
            // 状态：下载链接
            binding.downloadStatusIcon.visibility = View.VISIBLE
            binding.status.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.remark.goneIf(apkLink.remark.isEmpty())
            binding.status.text = "点击查看"
            binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_collection_status_link)
            binding.root.setBackgroundResource(R.drawable.download_dialog_installed_background)
            itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.LINK);
        } else if (apkCollection != null || !(isForceShowDownload || apkEntity.downloadInstruction.isEmpty())) {
            // 状态：下载合集
            binding.downloadStatusIcon.visibility = View.VISIBLE
            binding.progressbar.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.status.visibility = View.GONE
            if (apkCollection != null) {
                binding.remark.goneIf(apkCollection.remark.isEmpty())
                binding.root.setBackgroundResource(R.drawable.download_dialog_item_collection_background)
            } else {
                binding.remark.goneIf(apkEntity.remark.isEmpty())
            }
            binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_collection)
            itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.COLLECTION);
        } else {
            // 状态：本地
            val downloadEntity: DownloadEntity?
            downloadEntity = DownloadManager.getInstance(HaloApp.getInstance().application).getDownload(apkEntity.url)
            if (downloadEntity != null) { // 状态：下载中/已暂停/已完成
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.VISIBLE
                binding.status.visibility = View.VISIBLE

                binding.remark.visibility = View.GONE
                // The install button stays visible only once the task has reached done, which also
                // decides between the INSTALL and DOWNLOADING tags below.
                binding.install.goneIf(downloadEntity.status != DownloadStatus.done)
                binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_pause)
                // The progress bar takes an Int, so if percent carries a fraction, toInt drops it
                // rather than rounding.
                binding.progressbar.progress = downloadEntity.percent.toInt()
                val statusText = getStatusText(downloadEntity)
                binding.status.text = statusText
                if (downloadEntity.status === DownloadStatus.done) {
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.INSTALL);
                } else {
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.DOWNLOADING);
                }

            } else { // 状态：可更新/立即下载/点击启动/已安装
                binding.progressbar.visibility = View.GONE
                binding.install.visibility = View.GONE
                binding.remark.goneIf(apkEntity.remark.isEmpty())

                // The update check comes first, so an updatable package never falls through to the
                // download or launch states.
                if (PackageUtils.isGhUpdateAvailable(apkEntity, gameEntity.id)) { // 状态：可更新
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.status.visibility = View.VISIBLE
                    binding.status.text = "可更新"
                    binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_collection_status_update)
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.UPDATE);

                } else if (PackageUtils.getGhId(apkEntity.packageName) != gameEntity.id
                        && (!PackagesManager.isPackageInstalled(apkEntity.packageName) || Config.getSettings2()?.gameDownloadBlackList?.contains(apkEntity.packageName) != true)) { // 状态：立即下载
                    binding.downloadStatusIcon.visibility = View.VISIBLE
                    binding.status.visibility = View.GONE
                    binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_download)
                    // Both kinds of package show the same download icon; only the tag separates
                    // PLUGGABLE from DOWNLOAD.
                    if (PackageUtils.isUnofficialGhApk(apkEntity)) { // 状态：下载只能安装的包
                        itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.PLUGGABLE);
                    } else {
                        itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.DOWNLOAD);
                    }
                } else {
                    binding.downloadStatusIcon.visibility = View.GONE
                    binding.status.visibility = View.VISIBLE
                    binding.root.setBackgroundResource(R.drawable.download_dialog_installed_background)
                    // When settings or the blacklist are null, the package counts as not
                    // blacklisted, so the row shows the launch state.
                    val isInBlackList = Config.getSettings2()?.gameDownloadBlackList?.contains(apkEntity.packageName) == true

                    // 状态：已安装
                    if (isInBlackList) {
                        binding.status.text = "已安装"
                        itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.INSTALLED);
                    } else { // 状态：点击启动
                        binding.status.text = "点击启动"
                        itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.LAUNCH);
                    }
                }
            }
        }
        // The listener is attached again on every bind, so a reused row never keeps the handler of
        // the entity it showed before.
        setDownloadClickListener(itemView, apkEntity, viewModel, exposureEvent, entrance, path, location)
        // Applies the apkEntity binding right away, so a reused row does not show the previous
        // entity's icon and name until the next frame.
        binding.executePendingBindings()
    }

    companion object {

        /**
         * Only downloading, done and waiting have their own text, and downloading shows the
         * formatted speed. Any other status falls through to the paused label.
         */
        fun getStatusText(downloadEntity: DownloadEntity): String {
            when (downloadEntity.status) {
                DownloadStatus.downloading -> return SpeedUtils.formatSpeed(downloadEntity.speed)
                DownloadStatus.done -> return "等待安装"
                DownloadStatus.waiting -> return "等待中"
                else -> {}
            }
            return "已暂停"
        }

        fun setDownloadClickListener(
            itemView: View,
            apkEntity: ApkEntity,
            viewModel: DownloadViewModel,
            exposureEvent: ExposureEvent?,
            entrance: String,
            path: String,
            location: String
        ) {
            val gameEntity = viewModel.gameEntity
            // gameEntity is read from the view model now, so the click handler uses the game that
            // was current at bind time.
            itemView.setOnClickListener(DownloadDialogItemViewHolderCompanionSetDownloadClickListenerClosure(itemView, apkEntity, gameEntity, exposureEvent, entrance, location, path, viewModel))
        }

        /**
         * 创建下载任务
         */
        internal fun createDownloadTask(context: Context, apkEntity: ApkEntity, gameEntity: GameEntity, type: String, exposureEvent: ExposureEvent?, modID: String, position: String) {
            // A null or empty message means there is enough space for apkEntity.size; any other
            // message is shown as a toast and nothing is downloaded.
            val message = FileUtils.checkStorageForSize(context, apkEntity.size)
            if (message.isNullOrEmpty()) {
                // 下载
                DownloadDialogHelper.checkAndShowDownloadDialog(context, gameEntity, apkEntity) {
                    CertificationDialog.showIfNeeded(context, gameEntity) {
                        DialogUtils.checkDownload(context, apkEntity.size) {
                            DownloadManager.startDownload(context, apkEntity, gameEntity, type, modID, position, it, exposureEvent)
                            DeviceRemindDialog.show(context, gameEntity)
                        }
                    }
                }
            } else {
                Utils.showToast(context, message)
            }

        }

    }

}
