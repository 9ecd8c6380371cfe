/*
 * Binds one installed-version row of the download dialog. It shows either a collection or
 * instruction entry, or a state taken from the download record or the installed package. bind
 * first fills the data-binding variables. It then hides and shows views for the chosen branch and
 * stores a DownloadDialogItemStatus as an itemView tag under download_item_type. Download state
 * comes from DownloadManager by the apk url, and installed state from PackageUtils and the
 * settings' download blacklist. The shared click listener is attached after the tag is set, and
 * pending bindings are then flushed.
 */
package com.gh.download.dialog

import android.view.View
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.PackageUtils
import com.gh.common.util.getColorById
import com.gh.common.util.goneIf
import com.gh.common.util.logError
import com.gh.common.util.validateMessage
import com.gh.download.DownloadManager
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding
import com.gh.gamecenter.entity.ApkEntity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadStatus

class DownloadDialogInstalledItemViewHolder(private val binding: DownloadDialogInstalledItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(data: ApkEntity, viewModel: DownloadViewModel, event: ExposureEvent?, entrance: String, path: String, location: String) {
        val game = viewModel.gameEntity
        val collection = data.apkCollection

        binding.packageName = game.pluginDesc
        // A collection row gets a new ApkEntity carrying only the collection's name, remark and
        // icon; a null collection name becomes an empty platform name.
        binding.apk = if (collection != null) ApkEntity(
                platformName = collection.name ?: "",
                remark = collection.remark,
                platformIcon = collection.newIcon
        ) else data

        // The plain background is reset on every bind because the collection branch below swaps
        // it, and a recycled view would otherwise keep the collection background.
        binding.root.setBackgroundResource(R.drawable.download_dialog_item_background)

        // An entity with apkLink only logs an error here; no visibilities or tag are set for it,
        // though the click listener below is still attached.
        if (data.apkLink != null) {
            logError("apkLink 不应该出现在这里")
        } else if (collection != null || data.downloadInstruction.isNotEmpty()) {
            binding.collection.visibility = View.VISIBLE

            binding.collectionPluggableHint.visibility = View.GONE

            binding.downloadStatusIcon.visibility = View.GONE
            binding.progressbar.visibility = View.GONE
            binding.versionTv.visibility = View.GONE
            binding.install.visibility = View.GONE
            binding.updateTv.visibility = View.GONE
            binding.status.visibility = View.GONE
            binding.startTv.visibility = View.GONE

            if (collection != null) {
                binding.remarkTv.goneIf(collection.remark.isEmpty())
                binding.root.setBackgroundResource(R.drawable.download_dialog_item_collection_background)
            } else {
                binding.remarkTv.goneIf(data.remark.isEmpty())
            }

            // Pluggable collections show the hint and a green label built from pluginDesc; other
            // collections get a grey "查看合集"; instruction-only entries keep whatever text colour
            // the view already has.
            val collectionText = if (collection != null) {
                if (collection.showPluggableHint) {
                    binding.collectionPluggableHint.visibility = View.VISIBLE
                    binding.collection.setTextColor(getColorById(R.color.text_05CBA3))
                    game.pluginDesc + "此版本"
                } else {
                    binding.collection.setTextColor(getColorById(R.color.text_cccccc))
                    "查看合集"
                }
            } else {
                "查看详情"
            }
            binding.collection.text = collectionText
            itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.COLLECTION)
        } else {
            binding.collection.visibility = View.GONE

            val context = HaloApp.getInstance().application
            val entity = DownloadManager.getInstance(context).getDownload(data.url)
            // A download record for data.url takes precedence over the installed-package checks,
            // and the install button is visible only once that record's status is done.
            if (entity != null) {
                binding.downloadStatusIcon.visibility = View.VISIBLE
                binding.progressbar.visibility = View.VISIBLE
                binding.status.visibility = View.VISIBLE

                binding.remarkTv.visibility = View.GONE
                binding.startTv.visibility = View.GONE
                binding.versionTv.visibility = View.GONE
                binding.updateTv.visibility = View.GONE
                binding.install.goneIf(DownloadStatus.done != entity.status)

                binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_pause)
                binding.progressbar.progress = entity.percent.toInt()
                binding.status.text = DownloadDialogItemViewHolder.getStatusText(entity)

                // Status done maps to INSTALL, and any other status, such as paused or
                // downloading, maps to DOWNLOADING.
                if (DownloadStatus.done == entity.status) {
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.INSTALL)
                } else {
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.DOWNLOADING)
                }
            } else {
                binding.downloadStatusIcon.visibility = View.GONE
                binding.progressbar.visibility = View.GONE
                binding.status.visibility = View.GONE
                binding.install.visibility = View.GONE

                binding.remarkTv.goneIf(data.remark.isEmpty())

                // The checks run in order, so an unofficial package is PLUGGABLE even when an
                // update exists, and an available update wins over a plain id match.
                if (PackageUtils.isUnofficialGhApk(data)) {
                    binding.versionTv.visibility = View.VISIBLE
                    binding.updateTv.visibility = View.GONE
                    binding.startTv.visibility = View.GONE
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.PLUGGABLE)
                } else if (PackageUtils.isGhUpdateAvailable(data, game.id)) {
                    binding.updateTv.visibility = View.VISIBLE
                    binding.versionTv.visibility = View.GONE
                    binding.startTv.visibility = View.GONE
                    itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.UPDATE)
                } else if (PackageUtils.getGhId(data.packageName) == game.id) {
                    binding.status.visibility = View.VISIBLE
                    binding.versionTv.visibility = View.GONE
                    binding.updateTv.visibility = View.GONE
                    val settings = Config.getSettings2()

                    // Any exact match of packageName in the blacklist marks the package; missing
                    // settings or a null list leave it unmarked.
                    var isInBlackList = false
                    val blackList = settings?.gameDownloadBlackList
                    if (settings != null && blackList != null) {
                        blackList.forEach {
                            if (it == data.packageName) {
                                isInBlackList = true
                            }
                        }
                    }

                    // Blacklisted packages show "已安装" with no launch button and are tagged
                    // INSTALLED; all others show the launch button and are tagged LAUNCH.
                    if (isInBlackList) {
                        binding.status.visibility = View.VISIBLE
                        binding.startTv.visibility = View.GONE
                        binding.status.text = "已安装"
                        itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.INSTALLED)
                    } else {
                        binding.startTv.visibility = View.VISIBLE
                        binding.status.visibility = View.GONE
                        binding.status.text = "点击启动"
                        itemView.setTag(R.id.download_item_type, DownloadDialogItemStatus.LAUNCH)
                    }
                } else {
                    // The package's gh id differs from the game's id and neither the unofficial
                    // nor the update check matched, so the only action taken is to log an error.
                    logError("下载弹窗-我的版本出现未知类型")
                }
            }
        }

        // This runs for every branch, after the tag for the current bind has been set.
        DownloadDialogItemViewHolder.setDownloadClickListener(itemView, data, viewModel, event, entrance, path, location)

        // Applies packageName and apk to the views now rather than on the next frame, so a
        // recycled row does not briefly show the previous item's values.
        binding.executePendingBindings()
    }

}
