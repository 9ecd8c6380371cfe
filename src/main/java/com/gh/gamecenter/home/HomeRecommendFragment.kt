/*
 * Shows the home feed in a RecyclerView driven by HomeViewModel: item lists go to HomeAdapter, and
 * load status toggles the loading and no-connection views and the adapter footer. Scroll events
 * feed ScrollCalculatorHelper, which picks the auto-playing video in the visible range, and also
 * trigger paging at the list end. onPause saves the video position, detaches the download
 * observer, pauses the banner and galleries, and reports browse time; onResume reverses these
 * steps. EventBus handlers refresh items on download deletion, package change, refresh requests
 * and scroll-to-top. The view model and scroll helper come from onCreate, while the adapter and
 * layout manager are only created in onViewCreated.
 */
package com.gh.gamecenter.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.BaseFragment
import com.gh.common.AppExecutors
import com.gh.common.ElapsedTimeHelper
import com.gh.common.exposure.ExposureScrollListener
import com.gh.common.xapk.XapkUnzipStatus
import com.gh.common.util.DialogUtils
import com.gh.common.util.MD5Utils
import com.gh.common.util.SpUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.observeNonNull
import com.gh.common.util.safelyGetInRelease
import com.gh.common.view.FixLinearLayoutManager
import com.gh.download.DownloadManager
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.databinding.FragmentGameBinding
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBUISwitch
import com.gh.gamecenter.home.carousel.BannerAdapter
import com.gh.gamecenter.home.video.ScrollCalculatorHelper
import com.gh.gamecenter.subject.gallery.SubjectGalleryHolder
import com.ghyx.game.R
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import kotterknife.bindView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeRecommendFragment : BaseFragment<Any>() {

    val mLoading: View by bindView(R.id.reuse_ll_loading)

    val mNoConn: View by bindView(R.id.reuse_no_connection)

    lateinit var mBinding: FragmentGameBinding

    lateinit var mViewModel: HomeViewModel

    lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var automaticLayoutManager: LinearLayoutManager

    lateinit var mListAdapter: HomeAdapter

    private lateinit var elapsedHelper: ElapsedTimeHelper

    private lateinit var exposureListener: ExposureScrollListener

    lateinit var mScrollCalculatorHelper: ScrollCalculatorHelper

    /**
     * Attached only between onResume and onPause. Each change re-renders the matching item, and a
     * FAILURE unzip status in the entity meta also runs onUnzipFailed.
     */
    private val downloadListener = object: DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            mListAdapter.notifyItemByDownload(downloadEntity)

            val unzipStatus = downloadEntity.meta["unzip_status"]
            if (unzipStatus == XapkUnzipStatus.FAILURE.name) onUnzipFailed(downloadEntity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_game
    }

    /**
     * Position 0 is treated as the header holding the carousel RecyclerView. Its BannerAdapter
     * starts or stops auto-scroll, and then every visible SubjectGalleryHolder is resumed or
     * paused.
     */
    private fun updateVisibleItemState(isResume: Boolean) {
        val homeHeaderView = mBinding.recyclerView.layoutManager?.findViewByPosition(0)
        val carouselRecycler = homeHeaderView?.findViewById<RecyclerView>(R.id.recycler_view)
        val adapter = carouselRecycler?.adapter
        if (adapter is BannerAdapter) {
            if (isResume) adapter.startAutoScroll() else adapter.stopAutoScroll()
        }

        // A non-linear layout manager makes both ends 0, so only position 0 is checked. With first
        // 2 and last 5, positions 2 to 5 are visited.
        val firstPosition = (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val lastPosition = (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
        for (position in firstPosition..lastPosition) {
            when(val viewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(position)) {
                is SubjectGalleryHolder -> if (isResume) viewHolder.resume() else viewHolder.pause()
                else -> Unit
            }
        }
    }

    /**
     * 保存当前播放位置
     */
    private fun savePlaybackPosition() {
        // A negative helper position means no video is tracked, so nothing is paused or saved.
        if (mScrollCalculatorHelper.position >= 0) {
            mScrollCalculatorHelper.currentView?.pause()
            mScrollCalculatorHelper.currentView?.onVideoPause()
            // The MD5 of the playing item's top video URL becomes the storage key, so saved
            // positions follow the video URL rather than the list slot.
            val topVideo =
                mViewModel.homeItemsLiveData.value
                    ?.safelyGetInRelease(mScrollCalculatorHelper.position)?.attachGame?.linkGame?.topVideo

            val topVideoUrlMd5 = topVideo?.run {
                MD5Utils.getContentMD5(topVideo.url)
            }

            // With no current view, 0 is stored for the key.
            val playbackPosition = mScrollCalculatorHelper.currentView?.currentPosition ?: 0L
            topVideoUrlMd5?.let { ScrollCalculatorHelper.savePosition(it, playbackPosition) }
        }
    }

    /**
     * 恢复当前播放位置
     */
    private fun restorePlaybackPosition() {
        // Uses the same URL-MD5 key as savePlaybackPosition, so a position saved on pause is found
        // again here.
        if (mScrollCalculatorHelper.currentView != null) {
            val topVideo =
                mViewModel.homeItemsLiveData.value
                    ?.safelyGetInRelease(mScrollCalculatorHelper.position)?.attachGame?.linkGame?.topVideo

            val topVideoUrlMd5 = topVideo?.run {
                MD5Utils.getContentMD5(topVideo.url)
            }

            if (topVideoUrlMd5 != null) {
                val playbackPosition = ScrollCalculatorHelper.getSavedPosition(topVideoUrlMd5)

                // currentView is read again when the posted block runs 50 ms later. A saved
                // position of 0 releases the player instead of seeking. Otherwise playback resumes
                // at that point, muted unless the video_play_mute preference (default true) is
                // false.
                mBaseHandler.postDelayed({
                    if (playbackPosition != 0L) {
                        mScrollCalculatorHelper.currentView?.seekTo(playbackPosition)
                        mScrollCalculatorHelper.currentView?.onVideoResume(false)
                        if (SpUtils.getBooleanWithDefault("video_play_mute", true)) {
                            mScrollCalculatorHelper.currentView?.mute()
                        } else {
                            mScrollCalculatorHelper.currentView?.unmute()
                        }
                    } else {
                        mScrollCalculatorHelper.currentView?.release()
                    }
                }, 50)
            }
        }
    }

    /**
     * automaticLayoutManager is the same instance as mLayoutManager, so this reports the range the
     * list actually shows.
     */
    fun updateVisibleVideos() {
        val firstPos = automaticLayoutManager.findFirstVisibleItemPosition()
        val lastPos = automaticLayoutManager.findLastVisibleItemPosition()

        mScrollCalculatorHelper.updateVisibleRange(mViewModel.homeItemsLiveData.value, firstPos, lastPos)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model survives configuration changes together with
        // the fragment.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        // The slide row gets a top margin only when the arguments report exactly one tab.
        mViewModel.needsSlideTopMargin = arguments != null && arguments!!.getInt("tab_count") == 1
        // LiveData delivers only once the fragment is started, after onViewCreated has created
        // mListAdapter and mBinding.
        mViewModel.homeItemsLiveData.observeNonNull(this) {
            mListAdapter.setHomeItems(it)
        }
        mViewModel.statusLiveData.observeNonNull(this) {
            mBinding.setAdapter(it)
            mListAdapter.setLoadStatus(it)
            mNoConn.visibility = if (it == LoadStatus.INIT_FAILED) View.VISIBLE else View.GONE
            mLoading.visibility = if (it == LoadStatus.INIT_LOADING) View.VISIBLE else View.GONE

            // After the first successful load, the list is treated as idle after 100 ms. This lets
            // the helper pick a video to play without any user scroll.
            if (it == LoadStatus.INIT_LOADED) {
                AppExecutors.getInstance().postDelayed({
                    updateVisibleVideos()
                    mScrollCalculatorHelper.handleScrollState(mBinding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
                }, 100)
            }
        }
        elapsedHelper = ElapsedTimeHelper()
        // Created here rather than in onViewCreated because onDestroy and the pause and resume
        // paths read it.
        mScrollCalculatorHelper = ScrollCalculatorHelper(R.id.autoVideoView, 0)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Frees the playing video so the player is not held after the fragment is gone.
        mScrollCalculatorHelper.currentView?.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        // Only "delete" statuses are handled here; other download changes arrive through
        // downloadListener.
        if ("delete" == status.status) {
            mListAdapter.notifyItemAndRemoveDownload(status)
        }
    }

    override fun onPause() {
        super.onPause()
        // The position is saved first, while the video view still reports its current position.
        savePlaybackPosition()
        DownloadManager.getInstance(context).removeObserver(downloadListener)
        updateVisibleItemState(false)
        elapsedHelper.pause()
        // Reports the time elapsed since the last onResume, because onResume resets the helper.
        TrackUtils2.trackDuration("首页_新", elapsedHelper.elapsed, "浏览")
    }

    override fun onResume() {
        // Restore runs before the base resume. If isEverPause is true, the whole list is rebound.
        restorePlaybackPosition()
        if (isEverPause) mListAdapter.notifyDataSetChanged()
        super.onResume()
        DownloadManager.getInstance(context).addObserver(downloadListener)
        updateVisibleItemState(true)
        // Resetting before resuming makes each visible session count from zero.
        elapsedHelper.resetElapsed()
        elapsedHelper.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = FragmentGameBinding.bind(view)
        mBinding.refreshLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme))
        // Starts the binding in the LIST_LOADED state until the status observer supplies real
        // values.
        mBinding.setAdapter(LoadStatus.LIST_LOADED)

        // One FixLinearLayoutManager serves both fields and is also passed to the adapter.
        automaticLayoutManager = FixLinearLayoutManager(requireContext())
        mLayoutManager = automaticLayoutManager
        mListAdapter = HomeAdapter(requireContext(), mViewModel, mLayoutManager)
        exposureListener = ExposureScrollListener(this, mListAdapter)
        (mBinding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        mBinding.recyclerView.layoutManager = mLayoutManager
        mBinding.recyclerView.adapter = mListAdapter
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mScrollCalculatorHelper.handleScrollState(mBinding.recyclerView, newState)
                // Pages in more content when the last adapter item is visible and scrolling has
                // stopped. With 20 items and last visible position 19, loadContents(false) is
                // called.
                if (mLayoutManager.findLastVisibleItemPosition() == mListAdapter.itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mViewModel.loadContents(false)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll step refreshes the helper's visible range, so it always holds the
                // current first and last positions.
                updateVisibleVideos()
            }
        })
        mBinding.recyclerView.addOnScrollListener(exposureListener)

        mBinding.refreshLayout.setOnRefreshListener {
            TrackUtils2.trackClick("首页_新", "刷新")
            // A pull-to-refresh sets LIST_LOADING, which hides the full-screen loading view. A
            // retry on the no-connection view sets INIT_LOADING, which shows it.
            mViewModel.statusLiveData.value = LoadStatus.LIST_LOADING
            mViewModel.loadInitialData()
        }

        mNoConn.setOnClickListener {
            mViewModel.statusLiveData.value = LoadStatus.INIT_LOADING
            mViewModel.loadInitialData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Each adapter position holding a game with this package is refreshed individually.
        mListAdapter.getGameEntityByPackage(busFour.packageName).forEach {
            mListAdapter.refreshItem(it.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // The guard skips events that arrive before onViewCreated has built the adapter.
        if (::mListAdapter.isInitialized && "Refresh" == reuse.type) {
            mListAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busNine: EBUISwitch) {
        // Reacts only to a scroll-to-top request from "main_scroll_top" with position 0.
        if (::mLayoutManager.isInitialized && "main_scroll_top" == busNine.from && busNine.position == 0) {
            mBinding.recyclerView.stopScroll()
            mLayoutManager.scrollToPosition(0)
            // The player is released because the playing item is likely no longer on screen after
            // the jump.
            mScrollCalculatorHelper.currentView?.release()
        }
    }

    fun onUnzipFailed(downloadEntity: DownloadEntity) {
        // Only show the dialog when a matching item is visible outside a nested list
        for (gameAndPosition in mListAdapter.getGameEntityByPackage(downloadEntity.packageName)) {
            // findViewByPosition returns null for positions not laid out, so off-screen matches
            // are skipped. At most one dialog is shown per call.
            val itemView = mLayoutManager.findViewByPosition(gameAndPosition.position)
            if (itemView != null && itemView !is RecyclerView) {
                DialogUtils.showUnzipFailureDialog(requireContext(), downloadEntity)
                return
            }
        }
    }
}
