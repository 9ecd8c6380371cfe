/*
 * Shows a dialog that checks whether each detection object of a game has at least one installed
 * package, reveals each row's result in turn during a three-second countdown, and opens download
 * links for what is missing. The companion's show() decides first: it calls the callback at once
 * when there is no dialog config, when every object is already satisfied, or when a stored
 * no-remind flag applies for the level. The dialog is shown only while the activity is resumed.
 * The fragment keeps a snapshot of installed packages that is refreshed on resume and on install
 * or uninstall events; the adapter, the buttons and the link lookup all read it. gameEntity and
 * callBack must be set before the fragment is created, which show() does.
 */
package com.gh.common.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils.ConfirmCallback
import com.gh.common.util.DisplayUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TrackUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getMetaExtra
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.download.DownloadManager
import com.gh.gamecenter.databinding.FragmentPackageCheckBinding
import com.gh.gamecenter.databinding.PackageCheckItemBinding
import com.gh.gamecenter.entity.DetectionObjectEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.PackageDialogEntity
import com.gh.gamecenter.eventbus.EBPackage
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.dialog.TransparentDialogFragment
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadStatus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.fenvifen.adapter.BaseRecyclerAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit

class PackageCheckDialog : TransparentDialogFragment() {

    /**
     * Holds the interval subscription from startCountdown; it is disposed when the tick count
     * reaches totalDurationMs or in onDestroyView.
     */
    private var countdownDisposable: Disposable? = null

    lateinit var binding: FragmentPackageCheckBinding

    var adapter: PackageAdapter? = null

    var gameEntity: GameEntity? = null

    var callBack: ConfirmCallback? = null

    /**
     * Snapshot taken at construction and replaced only in onResume and on install or uninstall
     * events, so row statuses and button decisions use it until one of those refreshes it.
     */
    private var allInstalledPackages = PackageUtils.getInstalledPackages(HaloApp.getInstance().applicationContext, 0)

    /**
     * Length in milliseconds of both the row reveal and the progress animation, and the tick at
     * which the download button is enabled.
     */
    private val totalDurationMs = 3_000

    /**
     * Registered in onStart and removed in onDestroyView; it only records tracking events. When a
     * download is added or done and its package appears in a detection object, it tracks once per
     * matching object. A package listed in two objects therefore produces two events.
     */
    private val downloadListener = object : DownloadObserver() {

        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val pkg = downloadEntity.packageName
            val entity = gameEntity?.packageDialog
            val objects = entity?.detectionObjects
            // 下载开始或下载完成
            if (downloadEntity.status == DownloadStatus.add || downloadEntity.status == DownloadStatus.done) {
                objects?.forEach {
                    if (it.packages.contains(pkg)) {
                        val link = gameEntity?.packageDialog?.links?.firstOrNull { link -> link.buttonLink }
                        val name = if (downloadEntity.status == DownloadStatus.add) "下载开始" else "下载完成"
                        TrackUtils.track("pkg_check_pop_download", name, gameEntity, link?.text
                                ?: "", link?.title
                                ?: "", downloadEntity.gameId, downloadEntity.getMetaExtra("game_name"))
                    }
                }
            }
        }
    }

    /**
     * Re-reads installed packages after an install or uninstall and rebinds every row so revealed
     * statuses change. It does not auto-dismiss; only onResume confirms and closes when everything
     * is installed.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        if ("安装" == busFour.type || "卸载" == busFour.type) {
            allInstalledPackages = PackageUtils.getInstalledPackages(HaloApp.getInstance().applicationContext, 0)
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroyView rather than onDestroy.
        EventBus.getDefault().register(this)
        // The open event is tracked only when gameEntity was assigned before creation, as show()
        // does.
        gameEntity?.let {
            TrackUtils.track("pkg_check_pop_click", "出现弹窗", it, "", "", "", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPackageCheckBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        countdownDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
        // The close event is tracked each time the view is destroyed, whichever button or gesture
        // closed it.
        TrackUtils.track("pkg_check_pop_click", "关闭弹窗", gameEntity, "", "", "", "")
        DownloadManager.getInstance(context).removeObserver(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        // Returning from a download or install page lands here. If every detection object now has
        // an installed package, the callback proceeds and the dialog closes. The state-loss
        // variant avoids an exception if state was already saved.
        allInstalledPackages = PackageUtils.getInstalledPackages(HaloApp.getInstance().applicationContext, 0)
        gameEntity?.packageDialog?.let {
            if (isAllInstalled(allInstalledPackages, it)) {
                callBack?.onConfirm()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Dialog width is the screen width minus 60dp, e.g. a 1080px screen at density 3 gives
        // 1080 - 180 = 900px.
        val width = requireContext().resources.displayMetrics.widthPixels - dpToPxFromApp(60F)
        requireDialog().window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        requireDialog().setCanceledOnTouchOutside(true)

        DownloadManager.getInstance(context).addObserver(downloadListener)
    }

    /**
     * 根据检测对象数量设置列表高度（超过 3 条时固定为 3.5 条的高度）
     */
    private fun updateListHeight(itemCount: Int) {
        // The cast requires packageRv to sit in a LinearLayout. Example: 2 items give 56dp; 5
        // items give 3.5 × 28 = 98dp, so half a row shows that the list scrolls.
        val params = binding.packageRv.layoutParams as LinearLayout.LayoutParams
        params.height = if (itemCount > 3) {
            (dpToPxFromApp(28F) * 3.5).toInt()
        } else {
            itemCount * dpToPxFromApp(28F)
        }
        binding.packageRv.layoutParams = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        gameEntity?.packageDialog?.let { config ->
            // 1. 设置列表容器高度
            updateListHeight(config.detectionObjects.size)

            // 2. 配置 RV
            binding.packageRv.layoutManager = LinearLayoutManager(requireContext())
            // Each row starts with its status hidden; the countdown reveals rows in order through
            // notifyNextItem.
            adapter = PackageAdapter(requireContext(), config.detectionObjects)
            binding.packageRv.adapter = adapter

            // 3. 填充文本内容
            binding.titleTv.text = config.title
            binding.contentTv.text = config.content

            // 4. 构建超链接文本
            val linkHintBuilder = SpanTextBuilder(config.linkHintText).build()
            // Appends each link title as a clickable span after the hint text, joined by "、".
            // Links A, B and C give hint + "A、B、C". A null title adds a zero-length span.
            config.links.forEachIndexed { index, link ->
                val spanText = SpanTextBuilder(link.title ?: "").setClickSpan(
                        0, link.title?.length ?: 0, R.color.theme_font, true,
                        PackageCheckLinkClick(link, linkHintBuilder, config, this)
                )
                linkHintBuilder.append(spanText.build())
                if (index != config.links.size - 1) linkHintBuilder.append("、")
            }
            binding.linkHintTv.text = linkHintBuilder
            binding.linkHintTv.movementMethod = CustomLinkMovementMethod.getInstance()

            // 5. 根据层级调整 UI
            when (config.level) {
                "ALWAYS_HINT" -> {
                    binding.cancelTv.text = "我知道了"
                    binding.noRemindAgainCb.visibility = View.GONE
                }
                "HINT_SKIP" -> {
                    binding.cancelTv.text = "取消"
                    binding.noRemindAgainCb.visibility = View.GONE
                }
                "OPTIONAL_CURRENT_HINT" -> {
                    binding.cancelTv.text = "我知道了"
                    binding.noRemindAgainCb.visibility = View.VISIBLE
                }
                else -> {
                    binding.cancelTv.text = "我知道了"
                    binding.noRemindAgainCb.visibility = View.VISIBLE
                }
            }

            // 6. 绑定按钮点击事件
            bindButtons(config)
        }

        // 7. 启动进度条和列表滚动动画
        binding.root.post { startCountdown() }
    }

    /**
     * Wires both buttons against the given config. Both save the no-remind flag first if the
     * checkbox is ticked.
     */
    private fun bindButtons(c: com.gh.gamecenter.entity.PackageDialogEntity) {
        // 去下载按钮
        binding.downloadBtn.setOnClickListener {
            // 保存状态
            if (binding.noRemindAgainCb.isChecked) {
                savePackageCheckState(c)
            }

            // If everything is already installed, the download button proceeds like a confirm.
            // Otherwise it opens the link assigned to the missing objects, falling back to the
            // first link flagged buttonLink. With neither, the click only tracks nothing and stays
            // open.
            if (isAllInstalled(allInstalledPackages, c)) {
                callBack?.onConfirm()
                dismissAllowingStateLoss()
            } else {
                var link = findButtonLink(c)
                if (link == null) {
                    link = c.links.firstOrNull { it.buttonLink }
                }
                link?.let {
                    TrackUtils.track("pkg_check_pop_click", "点击前往下载", gameEntity, it.text,
                            it.title, "", "")
                    AppRouter.openLinkEntity(requireContext(), it, "包名检测弹窗", "")
                }
            }
        }

        // 取消按钮
        binding.cancelTv.setOnClickListener {
            // Under HINT_SKIP, cancel closes without confirming, so the caller's action does not
            // continue. Under other levels it continues.
            if (c.level != "HINT_SKIP") {
                callBack?.onConfirm()
            }

            // 保存用户的勾选状态
            if (binding.noRemindAgainCb.isChecked) {
                savePackageCheckState(c)
                TrackUtils.track("pkg_check_pop_click", "不再提示", gameEntity, "", "", "", "")
            }

            dismissAllowingStateLoss()
        }
    }

    /**
     * 逐条展示检测结果，并将进度条在 totalDurationMs 内从 0 平滑推进到 100，结束后启用下载按钮。
     */
    private fun startCountdown() {
        // Index of the next row to reveal; shared across interval callbacks.
        var detectionObjectsIndex = 0
        DisplayUtils.getScreenHeight()
        dpToPxFromApp(108F)
        // 按毫秒计时，逐条刷新检测状态
        countdownDisposable = Observable.interval(0L, 1L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { elapsed ->
            val detectionObjects = gameEntity?.packageDialog?.detectionObjects
            if (!detectionObjects.isNullOrEmpty()) {
                // Example: 3 objects give 1000, revealing rows at ticks 1000, 2000 and 3000. 7
                // objects give 428 by integer division, revealing at 428…2996. The index check
                // stops reveals once every row is shown.
                val intervalDuration = if (detectionObjects.size == 1) totalDurationMs else totalDurationMs / detectionObjects.size
                if (elapsed != 0L && elapsed.rem(intervalDuration) == 0L && detectionObjectsIndex < detectionObjects.size) {
                    // Keeps the adapter's currentIndex in step with detectionObjectsIndex.
                    adapter?.notifyNextItem()
                    binding.packageRv.smoothScrollToPosition(detectionObjectsIndex)
                    detectionObjectsIndex++
                }
            }

            // At tick 3000 the stream is disposed and the download button is enabled. When the
            // count divides evenly, the last row is revealed earlier in the same tick.
            if (elapsed >= totalDurationMs) {
                countdownDisposable?.dispose()
                binding.downloadBtn.isEnabled = true
            }
        }

        // 进度条
        ValueAnimator.ofInt(0, 100).apply {
            duration = totalDurationMs.toLong()
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                binding.progressBar.progress = animator.animatedValue as Int
            }
        }.start()
    }

    /**
     * 收集未安装检测对象所指定的下载链接，多个时优先返回按钮链接
     */
    private fun findButtonLink(entity: PackageDialogEntity): LinkEntity? {
        // Collects links assigned to detection objects with no installed package. assignDownload
        // holds indices into entity.links, and an out-of-range index throws. The set drops
        // duplicate links and keeps insertion order.
        val assignArray = mutableSetOf<LinkEntity>()
        entity.detectionObjects.let {
            it.forEach { item ->
                if (!containsAnyInstalled(allInstalledPackages, item.packages)) {
                    item.assignDownload.forEach { its ->
                        val linkEntity = entity.links[its]
                        assignArray.add(linkEntity)
                    }
                }
            }
        }

        // Example: object X is missing with assign [0, 2] and object Y is installed. The set is
        // {links[0], links[2]}, and the result is the first of these flagged buttonLink, else
        // links[0]. An empty set returns null.
        return if (assignArray.size > 1) {
            assignArray.firstOrNull { it.buttonLink } ?: assignArray.first()
        } else {
            assignArray.firstOrNull()
        }
    }

    // 保存状态
    private fun savePackageCheckState(c: com.gh.gamecenter.entity.PackageDialogEntity) {
        // OPTIONAL_CURRENT_HINT stores the flag per game id; other levels store it per dialog id.
        // show() reads the dialog-id key only for OPTIONAL_HINT and the game-id key only for
        // OPTIONAL_CURRENT_HINT.
        if (c.level == "OPTIONAL_CURRENT_HINT") {
            PreferenceUtils.putBoolean2("package_check:${gameEntity?.id}", true)
        } else {
            PreferenceUtils.putBoolean2("package_check:${gameEntity?.packageDialog?.id}", true)
        }
    }

    /**
     * Inner so it can read the fragment's current allInstalledPackages when binding.
     */
    inner class PackageAdapter(private val context: Context, private val entities: ArrayList<DetectionObjectEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

        /**
         * -1 means no row is revealed yet; rows at positions up to currentIndex show their status.
         */
        private var currentIndex = -1

        /**
         * The first call reveals row 0.
         */
        fun notifyNextItem() {
            currentIndex++
            notifyItemChanged(currentIndex)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? PackageViewHolder)?.apply {
                val item = entities[position]
                binding.detectionObject = item

                // A revealed row shows installed in the theme colour when any of its packages is
                // installed, otherwise not installed in red.
                if (position <= currentIndex) {
                    val isInstalled = containsAnyInstalled(allInstalledPackages, item.packages)
                    binding.statusTv.apply {
                        text = if (isInstalled) "已安装" else "未安装"
                        if (isInstalled) {
                            setTextColor(ContextCompat.getColor(this@PackageAdapter.context, R.color.theme_font))
                        } else {
                            setTextColor(ContextCompat.getColor(this@PackageAdapter.context, R.color.text_FF4147))
                        }
                        visibility = View.VISIBLE
                    }
                } else {
                    binding.statusTv.visibility = View.GONE
                }
            }
        }

        override fun getItemCount(): Int = entities.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = PackageCheckItemBinding.bind(
                    LayoutInflater.from(context).
                    inflate(R.layout.package_check_item, parent, false)
            )
            return PackageViewHolder(binding)
        }
    }


    class PackageViewHolder(val binding: PackageCheckItemBinding) : BaseViewHolder<DetectionObjectEntity>(binding.root)

    companion object PackageCheckHelper {

        /**
         * Returns false at the first object with no installed package. An empty detection list
         * returns true, so show() would confirm without showing.
         */
        fun isAllInstalled(allInstalledPackages: List<PackageInfo>, packageDialogEntity: PackageDialogEntity): Boolean {
            val detectionObjects = packageDialogEntity.detectionObjects

            detectionObjects.forEach {
                if (!containsAnyInstalled(allInstalledPackages, it.packages)) {
                    return false
                }
            }

            return true
        }

        /**
         * True when any listed package name matches an installed package; an empty list gives
         * false.
         */
        fun containsAnyInstalled(list: List<PackageInfo>, listToCheck: ArrayList<String>) = listToCheck.any { item -> list.any { it.packageName == item } }

        /**
         * Checks in order: missing config, all installed, the OPTIONAL_HINT flag, then the
         * OPTIONAL_CURRENT_HINT flag. Each returns after calling the callback.
         */
        @JvmStatic
        fun show(activity: AppCompatActivity, gameEntity: GameEntity, callBack: ConfirmCallback) {
            val packageDialog = gameEntity.packageDialog ?: run {
                callBack.onConfirm()
                return
            }

            val packages = PackageUtils.getInstalledPackages(HaloApp.getInstance().applicationContext, 0)
            if (isAllInstalled(packages, packageDialog)) {
                callBack.onConfirm()
                return
            }

            val isSkip = PreferenceUtils.getBooleanWithDefault("package_check:${packageDialog.id}", false)
            if (packageDialog.level == "OPTIONAL_HINT" && isSkip) {
                callBack.onConfirm()
                return
            }

            val isSkip2 = PreferenceUtils.getBooleanWithDefault("package_check:${gameEntity.id}", false)
            // 基于游戏存储
            if (packageDialog.level == "OPTIONAL_CURRENT_HINT") {
                if (isSkip2) {
                    callBack.onConfirm()
                    return
                }
            }

            // 如果当前Activity的生命周期状态不是 RESUMED，直接跳过显示。
            if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                // Reuses a dialog already added under the same tag. Its fields are replaced and it
                // is shown again, but its view is not rebuilt, so the rows and texts still come
                // from the earlier config.
                val fragment = activity.supportFragmentManager.findFragmentByTag(PackageCheckDialog::class.java.simpleName) as? PackageCheckDialog
                if (fragment == null) {
                    PackageCheckDialog().apply {
                        this.gameEntity = gameEntity
                        this.callBack = callBack
                        show(activity.supportFragmentManager, PackageCheckDialog::class.java.simpleName)
                    }
                } else {
                    fragment.gameEntity = gameEntity
                    fragment.callBack = callBack
                    val ts = activity.supportFragmentManager.beginTransaction()
                    ts.show(fragment)
                    ts.commit()
                }
            }
        }
    }
}
