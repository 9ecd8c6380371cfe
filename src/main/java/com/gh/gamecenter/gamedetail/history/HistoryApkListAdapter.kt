/*
 * Lists a game's historical versions, one GameEntity per row, showing the last ApkEntity's
 * version, date and a collapsible update description plus a download button. Expanded descriptions
 * are remembered per adapter position in expandStates, and each bind or expand recomputes the
 * description's right margin through updateDescLayout, so a visible, collapsed row leaves room for
 * the button. Button clicks go through DownloadItemUtils, whose callback reports analytics via
 * trackDownloadAction. Callers push download progress into onDownloadChanged, which refreshes the
 * matching rows.
 */
package com.gh.gamecenter.gamedetail.history

import android.content.Context
import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.g00fy2.versioncompare.Version
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureSource
import com.gh.common.exposure.IExposable
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.EmptyCallback
import com.gh.common.util.MtaHelper
import com.gh.common.util.PackageUtils
import com.gh.common.util.TimeUtils
import com.gh.common.view.ExpandTextView
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.ItemHistoryApkBinding
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.PackagesManager
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.fenvifen.utils.Utils

class HistoryApkListAdapter(context: Context,
                            private val mViewModel: HistoryApkListViewModel,
                            private val mEntrance: String) : ListAdapter<GameEntity>(context), IExposable {

    /**
     * Created once on first use and shared by every row's exposure event.
     */
    private val mBasicExposureSource: ExposureSource by lazy {
        ExposureSource("历史版本", "")
    }
    /**
     * Keyed by adapter position; a missing key reads as false, i.e. collapsed.
     */
    private val expandStates = SparseBooleanArray()
    // 历史版本更新描述布局离右边距的值
    private var normalMarginRight = -1
    /**
     * Both margins start at the -1 sentinel and are filled on the first updateDescLayout call.
     */
    private var shrankMarginRight = -1

    class HistoryApkViewHolder(val binding: ItemHistoryApkBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getExposureEvent2(position: Int): ExposureEvent {
        /**
         * Returns the event stored on the entity, not the one built in onBindViewHolder for
         * download clicks.
         */
        return mEntityList[position].exposureEvent
    }

    override fun getExposureEvents(position: Int): List<ExposureEvent>? {
        return null
    }

    override fun getItemViewType(position: Int): Int {
        return ITEM_APK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_APK -> {
                // getItemViewType always returns ITEM_APK, so the throwing branch is not reached
                // through this adapter.
                HistoryApkViewHolder(ItemHistoryApkBinding.bind(mLayoutInflater.inflate(R.layout.item_history_apk, parent, false)))
            }
            else -> throw IllegalAccessException("No viewType is matched.")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HistoryApkViewHolder -> {
                val item = mEntityList[position]
                // The entity's apk list must be non-empty, or last() throws.
                val apk = item.apk.last()
                // Collapsed rows show at most 3 lines; an expanded row gets Int.MAX_VALUE, which
                // also drives setIsExpanded below.
                val maxLines = if (expandStates.get(holder.adapterPosition)) Int.MAX_VALUE else 3
                val exposureEvent = ExposureEvent.createEvent(item, listOf(mBasicExposureSource))
                holder.binding.apkEntity = apk
                holder.binding.versionTv.text = "版本" + apk.version
                holder.binding.updateDescTv.setExpandMaxLines(maxLines)
                holder.binding.updateDescTv.setIsExpanded(maxLines == Int.MAX_VALUE)
                holder.binding.releaseDateTv.text = TimeUtils.getFormatTime(apk.updateTime)
                holder.binding.updateDescTv.setExpandCallback(object : ExpandTextView.ExpandCallback {
                    override fun onExpand() {
                        // Stores the expansion before re-laying out so updateDescLayout sees
                        // isExpand as true and drops the wider margin.
                        expandStates.put(holder.adapterPosition, true)
                        // 更新布局
                        updateDescLayout(holder.binding.updateDescTv, expandStates.get(holder.adapterPosition), holder.binding.downloadBtn.visibility == View.VISIBLE)
                        MtaHelper.reportEvent("历史版本", "展开", mViewModel.game?.name + "+" + apk.version)
                    }
                })
                holder.binding.a()
                // The download button's text at click time is passed to trackDownloadAction, so
                // analytics follow what the user saw.
                DownloadItemUtils.setOnClickListener(holder.binding.root.context, holder.binding.downloadBtn, item, 0, this, "$mEntrance+(历史版本)", "历史版本", exposureEvent, object : EmptyCallback() {
                    override fun onCallback() {
                        trackDownloadAction(apk, holder.binding.downloadBtn.text)
                    }
                })
                // A disabled or URL-less version hides the button with INVISIBLE, keeping its
                // space in the layout.
                if (apk.downloadStatus == "off" || apk.url.isNullOrEmpty()) {
                    holder.binding.downloadBtn.visibility = View.INVISIBLE
                } else if (item.apk.size == 1) {
                    // 显示下载按钮，只有一个版本才设置具体状态
                    holder.binding.downloadBtn.visibility = View.VISIBLE
                    // Button text is resolved from the download record if one exists, otherwise
                    // from the installed version: for example a finished download whose version is
                    // installed shows launch, a finished one not installed shows install, waiting
                    // shows waiting, and any other status shows downloading.
                    val downloadEntity = DownloadManager.getInstance(mContext).getDownloadEntityByUrl(apk.url)
                    val buttonText: String = if (downloadEntity != null) {
                        if (downloadEntity.status == DownloadStatus.done) {
                            if (PackagesManager.isInstalledVersion(downloadEntity.packageName, downloadEntity.versionName)) {
                                holder.binding.downloadBtn.resources.getString(R.string.launch)
                            } else { // 已下载没安装
                                holder.binding.downloadBtn.resources.getString(R.string.install)
                            }
                        } else if (downloadEntity.status == DownloadStatus.waiting) {
                            holder.binding.downloadBtn.resources.getString(R.string.waiting)
                        } else {
                            holder.binding.downloadBtn.resources.getString(R.string.downloading)
                        }
                    } else {
                        if (PackagesManager.isInstalledVersion(apk.packageName, apk.version ?: "")) {
                            holder.binding.downloadBtn.resources.getString(R.string.launch)
                        } else {
                            holder.binding.downloadBtn.resources.getString(R.string.download)
                        }
                    }
                    // Only text equal to the literal "下载中" gets the highlighted style; every other
                    // text gets the normal background with white text.
                    if ("下载中" == buttonText) {
                        holder.binding.downloadBtn.setBackgroundResource(R.drawable.detail_download_open_style)
                        holder.binding.downloadBtn.setTextColor(ContextCompat.getColor(holder.binding.downloadBtn.context, R.color.theme_font))
                    } else {
                        holder.binding.downloadBtn.setBackgroundResource(R.drawable.download_button_normal_style)
                        holder.binding.downloadBtn.setTextColor(Color.WHITE)
                    }
                    holder.binding.downloadBtn.text = buttonText
                }
                // 更新布局，如果版本有下载按钮且没展开更新描述，更新描述需与父布局右侧留出更大间距
                updateDescLayout(holder.binding.updateDescTv, expandStates.get(holder.adapterPosition), holder.binding.downloadBtn.visibility == View.VISIBLE)
            }
        }

    }

    private fun updateDescLayout(updateDescTv: TextView, isExpand: Boolean, isShowBtn: Boolean) {
        // Resources are read lazily on first use; the normal margin is 0 and the shrunk one comes
        // from a dimension resource.
        if (normalMarginRight == -1) {
            normalMarginRight = 0
            shrankMarginRight = mContext.resources.getDimension(R.dimen.history_apk_desc_shrank_margin_right).toInt()
        }
        val constraintSet = ConstraintSet()
        // The constraint set is built from the description's parent, so that parent must be a
        // ConstraintLayout.
        constraintSet.a(updateDescTv.parent as ConstraintLayout)
        // 如果版本有下载按钮且没展开更新描述，更新描述需与父布局右侧留出更大间距
        if (isShowBtn && !isExpand) {
            // The chosen margin is applied to the description's ConstraintSet.RIGHT side, and the
            // set is then written back to the same parent.
            constraintSet.a(updateDescTv.id, ConstraintSet.RIGHT, shrankMarginRight)
        } else {
            constraintSet.a(updateDescTv.id, ConstraintSet.RIGHT, normalMarginRight)
        }
        constraintSet.b(updateDescTv.parent as ConstraintLayout)
    }

    // 历史版本埋点
    private fun trackDownloadAction(apk: ApkEntity, buttonText: CharSequence) {
        // Only these four button texts are reported; any other text sends no event.
        if (buttonText == "下载") {
            MtaHelper.reportEvent("历史版本", "下载", mViewModel.game?.name + "_" + apk.version)
        } else if (buttonText == "下载中") {
            MtaHelper.reportEvent("历史版本", "下载中", mViewModel.game?.name + "_" + apk.version)
        } else if (buttonText == "安装") {
            MtaHelper.reportEvent("历史版本", "安装", mViewModel.game?.name + "_" + apk.version)
        } else if (buttonText == "启动") {
            MtaHelper.reportEvent("历史版本", "启动", mViewModel.game?.name + "_" + apk.version)
        }
        // For install or download actions on a package already on the device, the installed
        // version string is compared with this apk's version, and the toast appears when Version.a
        // returns true.
        if ("安装" == buttonText || "下载" == buttonText) {
            if (PackageUtils.isInstalled(mContext, apk.packageName)) {
                val installedVersion = PackageUtils.getInstalledVersion(apk.packageName)
                if (Version(installedVersion).a(Version(apk.version))) {
                    Utils.toast(mContext, "您已安装较高版本，若要安装历史版本需先卸载再安装~")
                }
            }
        }
    }

    fun onDownloadChanged(downloadEntity: DownloadEntity?) {
        // A non-null entity refreshes every row whose id equals its gameId, duplicates included,
        // then returns; null falls through to a full refresh.
        if (downloadEntity != null) {
            var i = 0
            val size = mEntityList.size
            while (i < size) {
                val item = mEntityList[i]
                if (downloadEntity.gameId == item.id) {
                    notifyItemChanged(i)
                }
                i++
            }
            return
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null or empty list counts as zero rows.
        return if (mEntityList != null && mEntityList.isNotEmpty()) mEntityList.size else 0
    }

    companion object {
        const val ITEM_APK = 100
    }

}
