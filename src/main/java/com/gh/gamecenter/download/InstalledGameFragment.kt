/*
 * Lists installed games in a RecyclerView fed by GameUpdateViewModel.installedGames, after
 * PackagesManager drops blacklisted entries and duplicate packages. While the fragment is resumed,
 * a DownloadManager observer refreshes the cards for a download's package, and it uses the
 * adapter's packageIndexMap to find their positions. Event bus messages force full redraws or
 * remove deleted downloads from cards. A skeleton placeholder stays up until the adapter reports
 * through LoadCallback that loading finished or came back empty, and an empty result shows a
 * no-data view linking to the home page.
 */
package com.gh.gamecenter.download

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.gh.base.LoadCallback
import com.gh.common.exposure.ExposureScrollListener
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.isSimulatorGame
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.VerticalItemDecoration
import com.gh.download.DownloadManager
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.entity.GameInstall
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.base.fragment.BaseFragment
import com.gh.gamecenter.manager.PackagesManager
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadStatus
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InstalledGameFragment : BaseFragment<Any>(), LoadCallback<Any> {

    @BindView(R.id.fm_install_rv_show)
    lateinit var mInstallRv: RecyclerView

    @BindView(R.id.list_skeleton)
    lateinit var mListSkeleton: View

    @BindView(R.id.reuse_nodata_skip)
    lateinit var mNoDataSkip: LinearLayout

    @BindView(R.id.reuse_nodata_skip_tv_btn)
    lateinit var mNoDataSkipBtn: TextView

    @BindView(R.id.reuse_nodata_skip_tv_hint)
    lateinit var mNoDataSkipHint: TextView

    var viewModel: GameUpdateViewModel? = null
    var adapter: InstalledGameAdapter? = null
    private var exposureListener: ExposureScrollListener? = null
    private var skeletonScreen: SkeletonScreen? = null
    /**
     * This is true after onPause, so that onResume knows the download groups stored on the cards
     * may be stale.
     */
    private var paused = false

    private val downloadListener = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            // A finished simulator game triggers a full reload instead of a per-card refresh: the
            // entity is stored in its name's download group under its platform, then the current
            // installed list is filtered and deduplicated as in the onCreate observer and handed
            // to the adapter.
            if (downloadEntity.status == DownloadStatus.done && downloadEntity.isSimulatorGame()) {
                val downloadGroup = DownloadManager
                        .getInstance(requireContext())
                        .getDownloadGroup(downloadEntity.name)
                downloadGroup[downloadEntity.platform] = downloadEntity
                viewModel?.installedGames?.value?.let {
                    adapter?.loadInstalledGames(PackagesManager.distinctByPackage(PackagesManager.filterBlacklisted(it.toMutableList())))
                }
                return
            }

            // 刷新该包名对应的游戏卡片
            val indices = adapter!!.packageIndexMap[downloadEntity.packageName]
            // A package can map to several positions; positions beyond the current list and null
            // entries are skipped.
            if (indices != null && indices.size != 0) {
                for (location in indices) {
                    if (location < adapter!!.games.size) {
                        val installedGame = adapter!!.games[location]
                        if (installedGame != null) {
                            GameDownloadUtils.refreshItem(requireContext(), installedGame, downloadEntity, adapter, location)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mNoDataSkip.visibility = View.GONE

        /**
         * 构建Skeleton骨架屏
         */
        skeletonScreen = Skeleton.bind(mListSkeleton)
                .shimmer(false)
                .load(R.layout.activity_install_skeleton)
                .show()
        mNoDataSkipHint.text = "暂无游戏"
        mNoDataSkipBtn.text = "去首页看看"
        mNoDataSkipBtn.setOnClickListener { MainActivity.launchWithSkip(requireContext(), 0) }
        mInstallRv.layoutManager = FixLinearLayoutManager(requireContext())

        // 关闭条目变更动画
        (mInstallRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        adapter = InstalledGameAdapter(this)
        exposureListener = ExposureScrollListener(this, adapter!!)

        mInstallRv.addItemDecoration(VerticalItemDecoration(requireContext(), 8f, true))
        mInstallRv.addOnScrollListener(exposureListener!!)
        mInstallRv.adapter = adapter

        // The view model is scoped to this fragment, and each emission of installedGames replaces
        // the adapter content with the filtered, deduplicated list.
        viewModel = ViewModelProviders.of(this, GameUpdateViewModel.Factory()).get(GameUpdateViewModel::class.java)
        viewModel?.installedGames?.observe(this, Observer<List<GameInstall>> {
            adapter?.loadInstalledGames(PackagesManager.distinctByPackage(PackagesManager.filterBlacklisted(it.toMutableList())))
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // Refresh and platform change events redraw every card without reloading data.
        if ("Refresh" == reuse.type || "PlatformChanged" == reuse.type) {
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // The observer is detached while paused, and onResume later catches up on changes made in
        // the background.
        DownloadManager.getInstance(requireContext()).removeObserver(downloadListener)
    }

    override fun onResume() {
        super.onResume()
        // After a pause, each card's entryMap is fetched again by game name before one full
        // redraw; on the first resume the observer is only registered.
        if (paused) {
            for (game in this.adapter!!.games) {
                game.entryMap = DownloadManager.getInstance(requireContext()).getDownloadGroup(game.name)
            }
            this.adapter!!.notifyDataSetChanged()
        }
        paused = false
        DownloadManager.getInstance(requireContext()).addObserver(downloadListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        when {
            "delete" == status.status -> {
                // A deleted download leaves the queue and its platform entry is removed from each
                // card of that package; the list is redrawn only if some card matched.
                DownloadManager.getInstance(requireContext()).removeFromQueue(status.name, status.platform)

                val indices = adapter!!.packageIndexMap[status.packageName]
                if (indices != null && indices.size != 0) {
                    for (location in indices) {
                        val item = adapter!!.games[location]
                        item?.entryMap?.remove(status.platform)
                    }
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_game
    }

    override fun loadDone(obj: Any) {

    }

    override fun loadError() {
    }

    override fun loadDone() {
        // Data arrived, so the skeleton placeholder is hidden.
        skeletonScreen!!.hide()
    }

    /**
     * On an empty result, the list is hidden and the no-data view is shown on an opaque white
     * background.
     */
    override fun loadEmpty() {
        skeletonScreen?.hide()
        mInstallRv.visibility = View.GONE
        mNoDataSkip.visibility = View.VISIBLE
        mNoDataSkip.setBackgroundColor(-0x1)
    }
}
