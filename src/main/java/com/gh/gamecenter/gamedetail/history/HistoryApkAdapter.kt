/*
 * Backs a RecyclerView list of a game's past versions. Each row is a GameEntity whose first
 * ApkEntity supplies the version, release date, update notes and download button. Binding first
 * hands the button to GameDownloadUtils, then, for rows holding exactly one apk, recomputes its
 * label and style from DownloadManager records and installed-package checks. A touch listener
 * holds back taps that would download or install a version older than the installed one until a
 * dialog confirms them. expandedPositions remembers expanded notes, and adjustDescMargin narrows
 * the notes only while the button shows and the text is collapsed.
 */
package com.gh.gamecenter.gamedetail.history

import android.content.Context
import android.graphics.Color
import android.util.SparseBooleanArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.common.util.DialogBuilder
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.TimeUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.getMetaExtra
import com.gh.common.view.ExpandTextView
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ItemHistoryApkBinding
import com.gh.gamecenter.entity.ApkEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.manager.PackagesManager
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.g00fy2.versioncompare.Version

class HistoryApkAdapter(context: Context, var mViewModel: HistoryApkViewModel, private var mEntrance: String) :
    BaseListAdapter<GameEntity>(context),
    ExposureEventSource {

    /**
     * Created once on first use and shared by the exposure events built for every row.
     */
    private val exposureSource by lazy { ExposureSource("历史版本", "") }

    override fun getEventByPosition(position: Int): ExposureEvent? {
        return dataList[position].exposureEvent
    }

    override fun getEventListByPosition(position: Int): Nothing? {
        return null
    }

    /**
     * Returns 0 when the list is null as well as when it is empty, so the RecyclerView never reads
     * a missing list.
     */
    override fun getItemCount(): Int {
        return if (dataList.isNullOrEmpty()) 0 else dataList.size
    }

    /**
     * Holds the adapter positions whose update notes the user expanded; a position that was never
     * stored reads as false, so its notes stay collapsed.
     */
    var expandedPositions = SparseBooleanArray()

    /**
     * Every row uses the same type; onCreateViewHolder rejects any other value.
     */
    override fun getItemViewType(position: Int) = 100

    /**
     * A null entity redraws the whole list. Otherwise only rows whose GameEntity id equals the
     * download's "gameId" meta extra are redrawn, and every matching row is redrawn.
     */
    fun notifyItemByDownload(downloadEntity: DownloadEntity?) {
        if (downloadEntity == null) {
            notifyDataSetChanged()
        } else {
            for (i in 0 until dataList.size) {
                val entity = dataList[i]
                if (downloadEntity.getMetaExtra("gameId") == entity.id) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HistoryApkViewHolder) {
            val gameEntity = dataList[position]
            val apkEntity = gameEntity.apk.first()
            // An expanded row shows all lines of its notes, and any other row is cut to 3 lines.
            val maxLines = if (expandedPositions.get(holder.adapterPosition)) {
                Int.MAX_VALUE
            } else {
                3
            }
            val event = ExposureEvent.createEvent(gameEntity, listOf(exposureSource))
            holder.binding.apk = apkEntity
            holder.binding.versionTv.text = "版本${apkEntity.version}"
            holder.binding.updateDescTv.setExpandMaxLines(maxLines)
            holder.binding.updateDescTv.setIsExpanded(maxLines == Int.MAX_VALUE)
            holder.binding.releaseDateTv.text = TimeUtils.formatDate(apkEntity.updateTime)
            // The callback marks the row as expanded and then widens the notes at once. It does
            // not wait for a rebind, because the margin depends on the expanded flag stored just
            // before.
            holder.binding.updateDescTv.setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    expandedPositions.put(holder.adapterPosition, true)
                    adjustDescMargin(holder.binding.updateDescTv, expandedPositions.get(holder.adapterPosition), holder.binding.downloadBtn.visibility == View.VISIBLE)
                    TrackUtils2.onEvent("历史版本", *arrayOf("展开", "${mViewModel.gameEntity?.name}+${apkEntity.version}"))
                }
            })
            holder.binding.executePendingBindings()
            val downloadBtn = holder.binding.downloadBtn

            // On ACTION_UP, isVersionInstalled is asked with the button's current label. A true
            // result consumes the touch so the normal click never fires, and the dialog's confirm
            // action replays it with performClick. Any other event, or a false result, passes the
            // touch through unchanged.
            downloadBtn.setOnTouchListener { _, motionEvent ->
                return@setOnTouchListener when (motionEvent.action) {
                    MotionEvent.ACTION_UP -> {
                        val status = downloadBtn.text
                        if (isVersionInstalled(apkEntity, status)) {
                            DialogBuilder.showVersionWarningDialog(
                                mContext
                            ) { downloadBtn.performClick() }
                            true
                        } else false
                    }
                    else -> false
                }
            }

            // Runs before the status block below, so for single-apk rows the text, background and
            // colour set here are overwritten by the code that follows.
            GameDownloadUtils.bindDownloadButton(
                holder.binding.root.context,
                downloadBtn,
                gameEntity,
                0,
                this,
                "$mEntrance+(历史版本)",
                "历史版本",
                event
            )
            if (apkEntity.downloadStatus != "off") {
                if (apkEntity.url.isNullOrEmpty()) {
                    downloadBtn.visibility = View.INVISIBLE
                } else {
                    // Rows with more than one apk keep whatever visibility and label
                    // bindDownloadButton gave them.
                    if (gameEntity.apk.size == 1) {
                        downloadBtn.visibility = View.VISIBLE
                        val status: String?
                        val downloadEntity = DownloadManager.getInstance(mContext).getDownload(apkEntity.url)
                        if (downloadEntity != null) {

                            val meta = downloadEntity.meta
                            val unzipStatus: String? = meta["unzip_status"]
                            // Status priority: an UNZIPPING meta value wins. Next, a finished
                            // download shows launch when that exact package version is installed,
                            // and install when it is not. A waiting download shows waiting, and
                            // any other download status shows downloading.
                            status = if (XapkUnzipStatus.UNZIPPING.name == unzipStatus) {
                                downloadBtn.resources.getString(R.string.unzipping)
                            } else {
                                if (downloadEntity.status == DownloadStatus.done) {
                                    val packageName = downloadEntity.packageName
                                    val version = downloadEntity.versionName
                                    if (PackagesManager.isInstalledVersion(packageName, version)) {
                                        downloadBtn.resources.getString(R.string.launch)
                                    } else {
                                        downloadBtn.resources.getString(R.string.install)
                                    }
                                } else if (downloadEntity.status == DownloadStatus.waiting) {
                                    downloadBtn.resources.getString(R.string.waiting)
                                } else {
                                    downloadBtn.resources.getString(R.string.downloading)
                                }
                            }
                        } else {
                            // With no download record, the label is launch only when the installed
                            // package's version matches this apk's version; a null version is
                            // checked as an empty string.
                            status = if (PackagesManager.isInstalledVersion(
                                    apkEntity.packageName,
                                    apkEntity.version ?: ""
                                )
                            ) {
                                downloadBtn.resources.getString(R.string.launch)
                            } else {
                                downloadBtn.resources.getString(R.string.download)
                            }
                        }

                        //Change the ui status.
                        if ("下载中" == status) {
                            downloadBtn.setBackgroundResource(R.drawable.detail_download_open_style)
                            downloadBtn.setTextColor(
                                ContextCompat.getColor(
                                    downloadBtn.context,
                                    R.color.theme_font
                                )
                            )

                        } else {
                            downloadBtn.setBackgroundResource(R.drawable.download_button_normal_style)
                            downloadBtn.setTextColor(Color.WHITE)
                        }

                        downloadBtn.text = status
                    }
                }
            } else {
                downloadBtn.visibility = View.INVISIBLE
            }

            // Called after the visibility is settled, because the margin depends on whether the
            // button is visible.
            adjustDescMargin(
                holder.binding.updateDescTv,
                expandedPositions.get(holder.adapterPosition),
                holder.binding.downloadBtn.visibility == View.VISIBLE
            )
        }
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType != 100) {
            throw IllegalAccessException("No viewType is matched.")
        }
        val view = mLayoutInflater.inflate(R.layout.item_history_apk, parent, false)
        val binding = ItemHistoryApkBinding.bind(view)
        return HistoryApkViewHolder(binding)
    }

    /**
     * Identity and contents are both judged by GameEntity id alone.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean {
        return oldItem?.id == newItem?.id
    }

    /**
     * Records a tracking event for each of the four known labels, whatever the result. It returns
     * true only for the "安装" or "下载" labels when the package is launchable and its installed
     * version is newer than this apk's version. For example, installed 2.1.0 against apk 2.0.5
     * returns true and triggers the warning dialog, while installed 2.0.5 against 2.1.0 returns
     * false.
     */
    fun isVersionInstalled(apkEntity: ApkEntity, status: CharSequence): Boolean {
        if (status == "下载") {
            TrackUtils2.onEvent("历史版本", *arrayOf("下载", "${mViewModel.gameEntity?.name}_${apkEntity.version}"))
        } else if (status == "下载中") {
            TrackUtils2.onEvent("历史版本", *arrayOf("下载中", "${mViewModel.gameEntity?.name}_${apkEntity.version}"))
        } else if (status == "安装") {
            TrackUtils2.onEvent("历史版本", *arrayOf("安装", "${mViewModel.gameEntity?.name}_${apkEntity.version}"))
        } else if (status == "启动") {
            TrackUtils2.onEvent("历史版本", *arrayOf("启动", "${mViewModel.gameEntity?.name}_${apkEntity.version}"))
        }
        if ((status == "安装" || status == "下载") && PackageUtils.isLaunchable(mContext, apkEntity.packageName)) {
            val installedVersion = PackageUtils.getInstalledVersionName(apkEntity.packageName)
            if (Version(installedVersion).isHigherThan(Version(apkEntity.version))) {
                return true
            }
        }

        return false
    }

    /**
     * -1 means the margins have not been loaded yet; the first adjustDescMargin call fills both
     * fields.
     */
    private var normalMarginEnd = -1
    private var shrankMarginEnd = -1

    /**
     * The notes shrink only when titleVisible is true and expanded is false; in every other case
     * they use the normal margin. Callers pass the download button's visibility as titleVisible.
     */
    fun adjustDescMargin(view: TextView, expanded: Boolean, titleVisible: Boolean) {
        if (normalMarginEnd == -1) {
            normalMarginEnd = 0
            // The dimension is truncated to whole pixels by toInt.
            shrankMarginEnd = mContext.resources.getDimension(R.dimen.history_apk_desc_shrank_margin_right).toInt()
        }

        val set = ConstraintSet()
        // The view's parent must be a ConstraintLayout, or this cast fails. Cloning the parent's
        // current constraints and applying them back changes only this view's right margin.
        set.clone(view.parent as ConstraintLayout)
        if (titleVisible && !expanded) {
            set.setMargin(view.id, ConstraintSet.RIGHT, shrankMarginEnd)
        } else {
            set.setMargin(view.id, ConstraintSet.RIGHT, normalMarginEnd)
        }
        set.applyTo(view.parent as ConstraintLayout)
    }

    class HistoryApkViewHolder(val binding: ItemHistoryApkBinding) : RecyclerView.ViewHolder(binding.root)
}
