/*
 * Hosts a vertically paged, full-screen video feed: a RecyclerView driven by a PagerLayoutManager
 * shows one DetailPlayerView per page, while VideoDetailContainerViewModel loads and extends the
 * list. onCreate copies the fragment arguments into the view model. On first visibility the
 * fragment wires its listeners and observers and starts the first load; for the attention location
 * that load waits until a user is logged in. Each page selection runs playVideo, which starts the
 * visible player, preloads the next items and asks for more data near either end of the list.
 * Resume and pause start and stop playback, the download observer and a browse timer, and EventBus
 * handlers keep follow, download and share state in step with other screens.
 */
package com.gh.gamecenter.video.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.fragment.BaseFragment2
import com.gh.common.exposure.ExposureScrollListener
import com.gh.common.util.DensityUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.countOccurrences
import com.gh.common.util.dip2px
import com.gh.common.util.isPublishVersion
import com.gh.common.util.observeNonNull
import com.gh.common.util.safelyGetInRelease
import com.gh.common.videolog.VideoLogHelper
import com.gh.common.view.vertical_recycler.OnViewPagerListener
import com.gh.common.view.vertical_recycler.PagerLayoutManager
import com.gh.download.DownloadManager
import com.gh.download.cache.VideoDownloadManager
import com.gh.gamecenter.databinding.VideoDetailContainerBinding
import com.gh.gamecenter.entity.UserInfoEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBCommentSuccess
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBShare
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.login.Resource
import com.gh.gamecenter.login.UserInfoViewModel
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.listeners.BackPressedHandler
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.squareup.picasso.Picasso
import com.fenvifen.utils.AppManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class VideoDetailContainerFragment : BaseFragment2(), BackPressedHandler {
    lateinit var mInitialVideoId: String
    lateinit var mLocation: String
    lateinit var mViewModel: VideoDetailContainerViewModel
    lateinit var mBinding: VideoDetailContainerBinding
    /**
     * Holds the running countdown of the refresh toast, so a new refresh or toast can dispose the
     * old one before starting again.
     */
    var mToastDisposable: Disposable? = null
    private lateinit var mUserViewModel: UserInfoViewModel
    private var mIsHomeVideo = false
    lateinit var mAdapter: VideoAdapter
    var mExposureListener: ExposureScrollListener? = null
    private var mBrowseTimer: Disposable? = null
    /**
     * While true, the next list emission scrolls to the view model's startPosition and logs a feed
     * entry. It is set again on pull-to-refresh and on logout so the reloaded list is positioned
     * the same way.
     */
    var mIsFirstIn = true
    /**
     * Snapshot of the last list handed to the adapter. observeData compares it with the next
     * emission to choose between a range insert and a full rebind.
     */
    val mOldList = ArrayList<VideoEntity>()
    /**
     * Adapter position that playVideo last started. It starts at -1 so the first selected page
     * always gets a fresh start, and it stops a repeated selection of the same page from
     * restarting its video.
     */
    var mLastPosition = -1
    var mReferer = ""

    /**
     * The single layout manager used for paging. It is attached to the RecyclerView in
     * observeData, reports page changes to the listener set in initListener, and answers every
     * visible-position lookup in this class.
     */
    private val viewPagerLayoutManager = PagerLayoutManager(context, OrientationHelper.VERTICAL)

    /**
     * 用于记录用户停留时间
     */
    var mBrowseDuration: Long = 0

    /**
     * Returns 0 because the view is built from view binding in getInflatedLayout instead of a
     * layout resource id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun getInflatedLayout(): View {
        mBinding = VideoDetailContainerBinding.inflate(
                LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings, so the lateinit ids and locations are
        // always set before any other callback reads them.
        mInitialVideoId = arguments?.getString("id") ?: ""
        mLocation = arguments?.getString("location") ?: ""
        mReferer = arguments?.getString("referer") ?: ""

        mUserViewModel = ViewModelProviders.of(requireActivity(), UserInfoViewModel.UserInfoViewModelFactory(HaloApp.getInstance().application))[UserInfoViewModel::class.java]
        mViewModel = ViewModelProviders.of(this)[VideoDetailContainerViewModel::class.java]
        mViewModel.path = arguments?.getString("path") ?: ""
        mViewModel.entrance = arguments?.getString("entrance") ?: ""
        // entranceDetail and mReferer are filled from the same "referer" argument.
        mViewModel.entranceDetail = arguments?.getString("referer") ?: ""
        mViewModel.uuid = arguments?.getString("uuid") ?: ""
        mViewModel.gameId = arguments?.getString("gameId") ?: ""
        mViewModel.type = arguments?.getString("type") ?: ""
        mViewModel.act = arguments?.getString("activityName") ?: ""
        // Pagination type defaults to the literal "type" when the argument is absent.
        mViewModel.paginationType = arguments?.getString("paginationType")
                ?: "type"
        mViewModel.fieldId = arguments?.getString("field_id") ?: ""
        mViewModel.sectionName = arguments?.getString("section_name") ?: ""

        mIsHomeVideo = arguments?.getBoolean("isHomeVideo")
                ?: false
        mViewModel.showComment = arguments?.getBoolean("showComment") ?: false
        mViewModel.location = mLocation
        mViewModel.isHomeVideo = mIsHomeVideo
        // isPauseVideo starts true, so resume and pause control playback unless some other code
        // clears the flag for one cycle.
        mViewModel.isPauseVideo = true

        // This assigns a static field of ClassicsFooter, so the no-more-content text changes for
        // every such footer in the process, not only this one.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有内容了"
    }

    private fun initListener() {
        // 滑动改变 AD 透明度
        mBinding.recyclerview?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with pages 1000 px tall, first visible position 2 and its top at -300,
                // scrollHeight is 2*1000+300 = 2300. 2300 % 1000 = 300, so num = 1 - 0.3 = 0.7,
                // and the ad fades as the current page scrolls away.
                val (itemHeight, scrollHeight) = distance
                // When no child view is found the height is 0. Returning here avoids dividing by
                // zero in the alpha formula.
                if (itemHeight <= 0) {
                    return
                }
                val num: Float = 1 - (scrollHeight % itemHeight).toFloat() / itemHeight
                (parentFragment as? HomeVideoFragment)?.changeAdAlpha(num)
            }
        }) ?: return

        // 下拉刷新
        mBinding.refresh.setOnRefreshListener {
            // Drops any toast still on screen so the success toast after this refresh starts from
            // a hidden state.
            mToastDisposable?.dispose()
            mBinding.toastTv.alpha = 0f
            // The reload keeps the current video's id, and resetting mIsFirstIn makes the new list
            // scroll back to startPosition.
            mIsFirstIn = true
            mViewModel.getVideoDetailList(mViewModel.currentDisplayingVideo?.id ?: "", mLocation, false)
            findVisibleVideoViewByPosition()?.uploadVideoStreamingPlaying("视频流刷新")
        }
        viewPagerLayoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                // The released page's video is looked up with safelyGetInRelease, so a position
                // outside the list gives null and the release is skipped.
                val video = mViewModel.videoList.value?.safelyGetInRelease(position)
                if (video != null) {
                    // Stops buffering the page that left the screen so preloading stays focused on
                    // the pages near the new one.
                    VideoDownloadManager.cancelPreload(video.url)

                    val titleId = StringUtils.combineTwoString(video.title, video.id)
                    video.videoIsMuted = false
                    // 滑动屏幕的埋点
                    if (isNext) {
                        TrackUtils2.onEvent("视频详情", "下滑", titleId)

                        // The start-playing log for the next item is written only when that item
                        // exists; for example, in a 10-item list, leaving position 9 downwards
                        // logs nothing.
                        if (position + 1 < mViewModel.videoList.value?.size ?: 0) {
                            TrackUtils.logVideoStreamingPlay("开始播放-下滑", "",
                                    mViewModel.path, mViewModel.entranceDetail, mViewModel.videoList.value?.get(position + 1)?.id, mViewModel.uuid, 0.0, 0, 0, "play")
                        }
                    } else {
                        TrackUtils2.onEvent("视频详情", "上滑", titleId)

                        if (position - 1 >= 0) {
                            TrackUtils.logVideoStreamingPlay("开始播放-上滑", "",
                                    mViewModel.path, mViewModel.entranceDetail, mViewModel.videoList.value?.get(position - 1)?.id, mViewModel.uuid, 0.0, 0, 0, "play")
                        }
                    }

                    // Only a holder still bound to this position and shown as a DetailPlayerView
                    // gets its repeat count, volume observer and overlays reset.
                    mBinding.recyclerview.findViewHolderForAdapterPosition(position)?.itemView?.let {
                        if (it is DetailPlayerView) {
                            clearPlayerViewInfo(it)
                        }
                    }
                }
            }

            override fun onInitComplete() {}
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Load-more is enabled only on the last page and never for the choiceness
                // location; the same flag also sets the no-more-data footer state.
                val realEnable = isBottom && mLocation != VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value
                mBinding.smartRefreshLayout.setEnableLoadMore(realEnable)
                mBinding.smartRefreshLayout.setNoMoreData(realEnable)
                playVideo()
            }
        })
        // Any touch on the guide overlay ends its animation and hides it. Returning false lets the
        // touch go on to the views below.
        mBinding.guideRl.setOnTouchListener { _: View?, _: MotionEvent? ->
            mBinding.slideGuideAnimation.cancelAnimation()
            mBinding.guideRl.visibility = View.GONE
            false
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun observeData() {
        mViewModel.videoList.observeNonNull(this) {
            hideNetworkErrorView()
            mBinding.recyclerview.visibility = View.VISIBLE
            mBinding.attentionNoDataContainer.visibility = View.GONE
            // The adapter, exposure listener and layout manager are attached only on the first
            // emission. Later emissions reuse them and only swap the list.
            if (!this::mAdapter.isInitialized) {
                mAdapter = VideoAdapter(requireContext(), mBinding.recyclerview, mBinding.refresh, mViewModel)
                mExposureListener = ExposureScrollListener(this, mAdapter)
                mBinding.recyclerview.addOnScrollListener(mExposureListener!!)
                mBinding.recyclerview.adapter = mAdapter
                mBinding.recyclerview.layoutManager = viewPagerLayoutManager
            }
            mAdapter.videoList = it

            if (mIsFirstIn) {
                mAdapter.isVisible = isSupportVisible
                // Precondition: startPosition must be a valid index in the emitted list, or this
                // lookup throws.
                mViewModel.currentDisplayingVideo = it[mViewModel.startPosition]
                mBinding.recyclerview.scrollToPosition(mViewModel.startPosition)

                TrackUtils.logVideoStreamingEnter(mViewModel.path, mReferer, mViewModel.currentDisplayingVideo?.id, mViewModel.uuid)
                mIsFirstIn = false
            }

            // A finished pull-to-refresh releases every player and preload. Clearing mOldList here
            // makes the code below do a full rebind rather than a range insert.
            if (mBinding.refresh.isRefreshing) {
                mBinding.refresh.setRefreshing(false)
                // 刷新成功 Toast
                showRefreshSuccessToast()

                // 释放所有视频实例
                clearPlayerViewInfo(findVisibleVideoViewByPosition())
                VideoDownloadManager.cancelAllPreload()
                CustomManager.releaseAllVideos("detail_" + mViewModel.uuid)
                mOldList.clear()
            }

            if (mOldList.isNotEmpty()) {
                // The position of the previous list's last entry in the new list is used as the
                // count of rows announced as inserted at the top. No insert is announced when that
                // entry is at index 0.
                val index = it.indexOf(mOldList.last())
                if (index != 0) {
                    mAdapter.notifyItemRangeInserted(0, index)
                }
            } else {
                mAdapter.notifyDataSetChanged()
            }

            mOldList.clear()
            // The snapshot is refreshed after each emission, so the next comparison is against
            // what the adapter shows now.
            mOldList.addAll(it as List<VideoEntity>)
        }
        mViewModel.networkError.observeNonNull(this) {
            if (it) {
                showNetworkErrorView()
                toast("网络异常")
            }
        }
        mViewModel.noDataError.observeNonNull(this) {
            if (it) {
                // For the attention feed, "no data" is shown as an inline empty state: players are
                // released and the adapter is emptied so stale videos cannot stay on screen.
                if (mLocation == VideoDetailContainerViewModel.Location.VIDEO_ATTENTION.value) {
                    CustomManager.releaseAllVideos("detail_" + mViewModel.uuid)
                    mBinding.attentionNoDataContainer.visibility = View.VISIBLE
                    mBinding.attentionNoLoginContainer.visibility = View.GONE
                    mBinding.recyclerview.visibility = View.GONE
                    mBinding.refresh.setRefreshing(false)
                    if (this::mAdapter.isInitialized) {
                        mAdapter.videoList.clear()
                        mAdapter.notifyDataSetChanged()
                    }
                } else {
                    showNoDataErrorView()
                    toast("内容可能已被删除")
                }
            }
        }

        mViewModel.needToUpdateVideoInfo.observeNonNull(this) {
            findVisibleVideoViewByPosition()?.updateViewDetail(it)
        }
        mViewModel.followVideoInfo.observeNonNull(this) {
            // Applies the view model's follow result to every item by the same author, using the
            // same path as the follow event from other screens.
            updateAllFollowDatas(it.user.id ?: "", it.me.isFollower)
        }
        mViewModel.refreshFinish.observeNonNull(this) {
            if (it) {
                mBinding.refresh.setRefreshing(false)
            }
        }
        // The user view model is scoped to the activity, and this observer uses the activity as
        // its lifecycle owner. Login changes seen anywhere in the activity reach the attention
        // feed here.
        mUserViewModel.getUserInfo().observe(requireActivity(), Observer<Resource<UserInfoEntity>?> { userInfoEntity ->
            if (mLocation == VideoDetailContainerViewModel.Location.VIDEO_ATTENTION.value) {
                // Pull-to-refresh on the attention feed works only while a user is logged in.
                mBinding.refresh.isEnabled = userInfoEntity != null
                if (userInfoEntity != null) {
                    mBinding.attentionNoLoginContainer.visibility = View.GONE
                    // A non-null user triggers the attention feed's first load.
                    // onFragmentFirstVisible skips that location for this reason.
                    mViewModel.getVideoDetailList(mInitialVideoId, mLocation, false)
                } else {
                    if (this::mAdapter.isInitialized) {
                        mBinding.recyclerview.visibility = View.GONE
                        mIsFirstIn = true
                        // On logout the view model and adapter are reset and mIsFirstIn is set
                        // again, so the next login shows the list from its start position.
                        mViewModel.reset()
                        mAdapter.videoList.clear()
                        mAdapter.notifyDataSetChanged()
                    }
                    mBinding.errorContainer.visibility = View.GONE
                    mBinding.attentionNoLoginContainer.visibility = View.VISIBLE
                    mBinding.attentionNoDataContainer.visibility = View.GONE
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(commentSuccess: EBCommentSuccess) {
        findVisibleVideoViewByPosition()?.uploadVideoStreamingPlaying("提交评论")
    }

    override fun onFragmentFirstVisible() {
        super.onFragmentFirstVisible()
        // The view model gets the RecyclerView before the listeners and observers that depend on
        // it are installed.
        mViewModel.setRecyclerView(mBinding.recyclerview)

        initListener()

        if (!mIsHomeVideo) {
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white)
            mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
            // Outside the home tab the screen has a back arrow that finishes the activity, and
            // pull-to-refresh is turned off.
            mBinding.refresh.isEnabled = false
        }

        mBinding.smartRefreshLayout.setNoMoreData(true)
        // Places the refresh spinner 50 dp plus the status bar height from the top so it clears
        // the translucent status bar.
        mBinding.refresh.setProgressViewOffset(false, 0, 50f.dip2px() + DensityUtils.getStatusBarHeight(requireContext().resources))
        observeData()

        // Every location except the attention feed loads immediately. The attention feed waits for
        // the user-info observer above.
        if (mLocation != VideoDetailContainerViewModel.Location.VIDEO_ATTENTION.value) {
            mViewModel.getVideoDetailList(mInitialVideoId, mLocation, true)
        }

        mBinding.attentionLoginButton.setOnClickListener { LoginUtils.checkLogin(requireContext(), "视频流-关注", null) }
    }

    override fun onFragmentResume() {
        findVisibleVideoViewByPosition()?.uploadVideoStreamingPlaying("恢复页面")
        // The download observer is registered here and removed in onFragmentPause, so download
        // updates reach the adapter only while the page is resumed.
        DownloadManager.getInstance(requireContext()).addObserver(dataWatcher)
        // When isPauseVideo is true, resume either continues a playing video or starts it with a
        // simulated tap on its start button. When it is false nothing is resumed, and the flag is
        // set back to true for the next cycle.
        if (mViewModel.isPauseVideo) {
            findVisibleVideoViewByPosition()?.let {
                if (it.isInPlayingState) {
                    it.onVideoResume(false)
                } else {
                    it.startButton?.performClick()
                }
            }
        } else {
            mViewModel.isPauseVideo = true
        }
        if (mIsHomeVideo) {
            // The status bar style is applied 100 ms later, after the resume work, and only in the
            // home tab.
            postDelayedRunnable({ DensityUtils.setStatusBarStyle(requireActivity(), false, false) }, 100)
        }
        super.onFragmentResume()

        startBrowseTimer()
    }

    override fun onFragmentPause() {
        DownloadManager.getInstance(requireContext()).removeObserver(dataWatcher)
        val videoView = findVisibleVideoViewByPosition()
        if (videoView != null) {
            videoView.uploadVideoStreamingPlaying("暂停页面")
            // Pausing stops a playing video but releases a player that is not playing. When
            // isPauseVideo is false the video is left as it is.
            if (mViewModel.isPauseVideo) {
                if (videoView.isInPlayingState) {
                    videoView.onVideoPause()
                } else {
                    CustomManager.releaseAllVideos("detail_" + mViewModel.uuid)
                }
            }
        } else {
            CustomManager.releaseAllVideos("detail_" + mViewModel.uuid)
        }
        if (mBinding.slideGuideAnimation.isAnimating) {
            mBinding.slideGuideAnimation.cancelAnimation()
            mBinding.guideRl.visibility = View.GONE
        }
        super.onFragmentPause()
        VideoDownloadManager.cancelAllPreload()
        stopBrowseTimer()
    }

    override fun onDestroyView() {
        val videoView = findVisibleVideoViewByPosition()
        videoView?.uploadVideoStreamingPlaying("退出页面")
        // Players are released now and again 500 ms later, as the comment below says, so a player
        // still being set up when the view closes is also freed.
        CustomManager.releaseAllVideos("detail_" + mViewModel.uuid)
        // 延迟后再释放一次
        mBaseHandler.postDelayed({ CustomManager.releaseAllVideos("detail_" + mViewModel.uuid) }, 500)
        super.onDestroyView()
        VideoDownloadManager.cancelAllPreload()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result that carries data is handled.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            8123 -> {
                // A missing extra gives -1, which the check below treats as no count to apply.
                val commentCount = data.getIntExtra("comment_count", -1)
                if (this::mAdapter.isInitialized && commentCount >= 0) {
                    // The count is written to the item at startPosition, which playVideo keeps in
                    // step with the visible page.
                    val video = mAdapter.videoList[mViewModel.startPosition]
                    video.commentCount = commentCount
                    findVisibleVideoViewByPosition()?.updateViewDetail(video)
                    // The launch-dialog comment log fires only when the entrance contains the
                    // launch-dialog marker and has at most one "+" in it.
                    if (mViewModel.entrance.contains("(启动弹窗)") && mViewModel.entrance.countOccurrences("+") <= 1) {
                        TrackUtils.logLaunchDialogComment()
                    }
                }
                findVisibleVideoViewByPosition()?.uploadVideoStreamingPlaying("关闭评论弹窗")
            }
        }
    }

    fun clearPlayerViewInfo(playerView: DetailPlayerView?) {
        playerView?.repeatPlayCount = 0
        playerView?.unObserveVolume(requireActivity() as AppCompatActivity)
        playerView?.removeAnimation()
        playerView?.watchedContainer?.visibility = View.GONE
    }

    /**
     * Returns null before the binding exists or when the visible holder is not a DetailPlayerView,
     * so every caller uses a safe call on the result.
     */
    fun findVisibleVideoViewByPosition(): DetailPlayerView? {
        return if (!this::mBinding.isInitialized) null else {
            val pos = findVisibleItemPosition()
            mBinding.recyclerview?.findViewHolderForAdapterPosition(pos)?.itemView as? DetailPlayerView
        }
    }

    fun findVisibleItemPosition(): Int {
        // The last completely visible item is the current page. During a scroll no item may be
        // fully visible, and the fallback then picks the last visible item when scrolling forward
        // or the first visible item otherwise.
        val pos = viewPagerLayoutManager.findLastCompletelyVisibleItemPosition()
        if (pos == RecyclerView.NO_POSITION) {
            return if (viewPagerLayoutManager.isScrollingForward()) {
                viewPagerLayoutManager.findLastVisibleItemPosition()
            } else {
                viewPagerLayoutManager.findFirstVisibleItemPosition()
            }
        }
        return pos
    }

    val distance: Pair<Int, Int>
        get() {
            val currentPosition = viewPagerLayoutManager.findFirstVisibleItemPosition()
            val childView = viewPagerLayoutManager.findViewByPosition(currentPosition)
            val itemHeight = childView?.height ?: 0
            val visibleTopHeight = childView?.top ?: 0
            // scrollHeight estimates the total scroll offset by treating every page above as
            // itemHeight tall, minus the current page's top offset.
            val scrollHeight = currentPosition * itemHeight - visibleTopHeight
            return Pair(itemHeight, scrollHeight)
        }

    private fun showDoubleClickGuide() {
        // Each guide is shown 200 ms after the call, through the base handler, rather than
        // immediately.
        mBaseHandler.postDelayed(VideoDetailContainerFragmentShowDoubleClickGuideClosure(this), 200)
    }

    private fun showClickGuide() {
        mBaseHandler.postDelayed(VideoDetailContainerFragmentShowClickGuideClosure(this), 200)
    }

    private fun showSlideGuide() {
        mBaseHandler.postDelayed(VideoDetailContainerFragmentShowSlideGuideClosure(this), 200)
    }

    fun getViewPagerLayoutManager(): PagerLayoutManager {
        return viewPagerLayoutManager
    }

    fun showRefreshSuccessToast() {
        mToastDisposable?.dispose()
        mBinding.toastTv.alpha = 0f
        mBinding.toastTv.animate().alpha(1f).setDuration(200).setStartDelay(150).start()
        // Ticks every millisecond on the main thread. At tick 2000, about two seconds in, the
        // toast fades out over 200 ms and the subscription disposes itself.
        mToastDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= 2 * 1000) {
                        mBinding.toastTv.animate().alpha(0f).setDuration(200).start()
                        mToastDisposable?.dispose()
                    }
                }
    }

    /**
     * Requires mAdapter to be initialized; both callers reach it only after the adapter has been
     * created.
     */
    fun updateAllFollowDatas(userId: String, isFollow: Boolean) {
        val list = mAdapter.videoList
        for ((index, value) in list.withIndex()) {
            if (userId == value.user.id) {
                value.me.isFollower = isFollow
                val videoView = mBinding.recyclerview.findViewHolderForAdapterPosition(index)?.itemView as? DetailPlayerView
                // The displayed item's view is updated in place so its player is not rebound.
                // Other matching rows are re-bound through notifyItemChanged.
                if (mViewModel.currentDisplayingVideo == value) {
                    videoView?.updateViewDetail(value)
                } else {
                    mAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    fun hideNetworkErrorView() {
        if (!mIsHomeVideo) {
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_white)
        }
        mBinding.errorContainer.visibility = View.GONE
        mBinding.reuseNoConnection.root.visibility = View.GONE
    }

    fun showNetworkErrorView() {
        if (!mIsHomeVideo) {
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
        }
        mBinding.errorContainer.visibility = View.VISIBLE
        mBinding.reuseNoConnection.root.visibility = View.VISIBLE
        // Tapping the no-connection view retries the same first load as onFragmentFirstVisible.
        mBinding.reuseNoConnection.root.setOnClickListener { mViewModel.getVideoDetailList(mInitialVideoId, mLocation, true) }
    }

    fun showNoDataErrorView() {
        if (!mIsHomeVideo) {
            mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back)
        }
        mBinding.errorContainer.visibility = View.VISIBLE
        mBinding.reuseNoneData.root.visibility = View.VISIBLE
    }

    fun playVideo() {
        val currentPosition = findVisibleItemPosition()
        // When no page can be located, for example before layout, nothing is played, preloaded or
        // paged.
        if (currentPosition == RecyclerView.NO_POSITION) {
            return
        }

        val videoView = findVisibleVideoViewByPosition()
        videoView?.observeVolume(requireActivity() as AppCompatActivity)
        if (isSupportVisible) {
            // 预加载下两个视频
            mAdapter.let { adapter ->
                if ((currentPosition + 2) <= adapter.videoList.size - 1) {
                    VideoDownloadManager.preload(adapter.videoList[currentPosition + 1].url)
                    VideoDownloadManager.preload(adapter.videoList[currentPosition + 2].url)

                    Picasso.with(context).load(adapter.videoList[currentPosition + 1].getThumb()).fetch()
                    Picasso.with(context).load(adapter.videoList[currentPosition + 2].getThumb()).fetch()
                } else if ((currentPosition + 1) <= adapter.videoList.size - 1) {
                    VideoDownloadManager.preload(adapter.videoList[currentPosition + 1].url)

                    Picasso.with(context).load(adapter.videoList[currentPosition + 1].getThumb()).fetch()
                }

                // 列表中播放视频
                if (mLastPosition != currentPosition) {
                    // The current item is dropped from preloading once it starts to play directly.
                    VideoDownloadManager.cancelPreload(adapter.videoList[currentPosition].url)
                    CustomManager.releaseAllVideos("detail_" + mViewModel.uuid)

                    // 进入页面自动播放点击一下
                    videoView?.startButton?.performClick()
                    mBaseHandler.postDelayed(VideoDetailContainerFragmentPlayVideoClosure(videoView), 500)
                }

                mLastPosition = currentPosition
                mViewModel.addHistoryRecord(adapter.videoList[currentPosition])

                VideoLogHelper.INSTANCE.addRecord(adapter.videoList[currentPosition].id)
            }
        }
        mViewModel.videoList.value?.let {
            // Moving past the previous start position counts as paging forward. Choiceness and hot
            // feeds always request with the initial id; other feeds use the last item's id.
            if (currentPosition > mViewModel.startPosition) {
                val id: String = when (mLocation) {
                    VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value -> {
                        mInitialVideoId
                    }
                    VideoDetailContainerViewModel.Location.VIDEO_HOT.value -> {
                        mInitialVideoId
                    }
                    else -> {
                        it[it.size - 1].id
                    }
                }

                // Requests more data five items before the end; for example, with 20 items the
                // request fires on reaching position 15.
                if (currentPosition == it.size - 5) {
                    mViewModel.getVideoDetailList(id, mLocation, true)
                }
                // On the last item, choiceness and attention feeds request again, in case the
                // earlier request did not extend the list.
                if (currentPosition == it.size - 1) {
                    if (mLocation == VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value
                            || mLocation == VideoDetailContainerViewModel.Location.VIDEO_ATTENTION.value) {
                        mViewModel.getVideoDetailList(id, mLocation, true)
                    }
                }

                (parentFragment as? HomeVideoFragment)?.changePosition(currentPosition)
            } else if (currentPosition == 4) {
                val id = it[0].id
                mViewModel.getVideoDetailList(id, mLocation, false)
            }
            // The current position becomes the new start position, so the next call compares
            // against this page.
            mViewModel.startPosition = currentPosition
            mViewModel.currentDisplayingVideo = mAdapter.videoList[mViewModel.startPosition]
        }
    }

    fun share() {
        val video = mViewModel.currentDisplayingVideo ?: return
        val cover = video.poster
        val wechatMoment = "@${video.user.name} 在示例应用发布了游戏小视频，快点开看看吧"
        val wByte = "https://m.videoshare.example/video/"
        val target = "https://resource.videoassets.example/page/video_play/video/video.html?video="
        // The host of the shared link depends on isPublishVersion; the video id is appended either
        // way.
        val videoLink = if (isPublishVersion()) wByte + video.id else target + video.id
        ShareUtils.getInstance(context).showShareWindows(activity, view, videoLink, cover, video.title, wechatMoment, ShareUtils.ShareEntrance.video, video.id, object : ShareUtils.ShareCallback {
            override fun onCancel() {
                findVisibleVideoViewByPosition()?.uploadVideoStreamingPlaying("更多-取消分享")
            }

            override fun onSuccess(shareMedia: String) {
                findVisibleVideoViewByPosition()?.removeWechatAnimation()
                // onSuccess counts share statistics directly only for the SMS and copy-link
                // channels.
                if (shareMedia == "短信" || shareMedia == "复制链接") {
                    mViewModel.shareVideoStatistics(mViewModel.currentDisplayingVideo)
                }
            }
        })
    }

    fun showMoreMenuDialog(targetView: View) {
        if (this::mViewModel.isInitialized) {
            mViewModel.currentDisplayingVideo?.let {
                showMoreMenuDialog(it, targetView,
                        VideoDetailContainerFragmentShowMoreMenuDialogInlinedLetLambda1(it, this, targetView))
            }
        }
    }

    private fun showMoreMenuDialog(video: VideoEntity, view: View? = null, callback: (selectName: String) -> Unit) {
        // Nothing is shown if the fragment is not visible, so the popup is never anchored to a
        // detached view.
        if (!isVisible) return
        // Options come in a fixed order: a favourite toggle whose label follows the current
        // favourite state, then share, then report.
        val names = arrayListOf(if (video.me.isVideoFavorite) "取消收藏" else "收藏", "分享", "投诉")
        val layoutInflater = LayoutInflater.from(requireContext())
        val popupView = layoutInflater.inflate(R.layout.layout_popup_container, null)
        val popupWindow = PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isTouchable = true
        // Focusable and outside-touchable together let a tap outside the popup, or the back key,
        // dismiss it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val container = popupView.findViewById<LinearLayout>(R.id.container)
        for (name in names) {
            val gameDetailOptionPopupLayout = layoutInflater.inflate(R.layout.layout_popup_option_item, container, false)
            container.addView(gameDetailOptionPopupLayout)
            val selectText = gameDetailOptionPopupLayout.findViewById<TextView>(R.id.hint_text)
            selectText.text = name
            gameDetailOptionPopupLayout.setOnClickListener(VideoDetailContainerFragmentShowMoreMenuDialogClosure4(callback, name, popupWindow))
        }

        if (view == null) {
            // Without an explicit anchor the popup drops down from the action view of the
            // toolbar's second menu item.
            popupWindow.showAsDropDown(mBinding.toolbar.menu.getItem(1).actionView, 0, 10)
        } else {
            popupWindow.showAsDropDown(view, 0, 10)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EBReuse) {
        val currentPlayer = findVisibleVideoViewByPosition()
        if ("comment_pause" == event.type) {
            val instance = AppManager.getInstance()
            val activityCount = instance.indexFromTop(requireActivity())
            // The player pauses only when the app is in the background or another activity is on
            // top of this one.
            if (!HaloApp.getInstance().inForeground || activityCount > 0) {
                currentPlayer?.onVideoPause()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EBUserFollow?) {
        // A follow made on another screen can arrive before any list has created the adapter.
        if (!this::mAdapter.isInitialized) return
        event?.let {
            updateAllFollowDatas(it.userId, it.isFollow)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        // Package events can arrive before the first list creates the adapter, so nothing is
        // looked up until it exists.
        if (!this::mAdapter.isInitialized) return
        for (gameAndPosition in mAdapter.getGameEntityByPackage(busFour.packageName)) {
            mAdapter.notifyItemByDownload(gameAndPosition.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        if ("delete" == status.status) {
            if (this::mAdapter.isInitialized) {
                mAdapter.notifyItemAndRemoveDownload(status)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(share: EBShare?) {
        // The check runs 200 ms later and counts a share only when it came from the video entrance
        // and this page is visible.
        postDelayedRunnable({
            if (share != null && share.shareEntrance == ShareUtils.ShareEntrance.video
                    && isSupportVisible) {
                mViewModel.shareVideoStatistics(mViewModel.currentDisplayingVideo)
            }
        }, 200)
    }

    private val dataWatcher: DownloadObserver = object : DownloadObserver() {
        override fun onDataChanged(apk: DownloadEntity) {
            // Download changes can arrive before any list has created the adapter, so they are
            // ignored until it exists.
            if (this@VideoDetailContainerFragment::mAdapter.isInitialized) {
                mAdapter.notifyItemByDownload(apk)
            }
        }
    }

    override fun onHandleBackPressed(): Boolean {
        return if (!this::mAdapter.isInitialized) {
            // Before the adapter exists, false lets the host handle back normally. Afterwards the
            // adapter decides, given the visible player.
            false
        } else mAdapter.onBackPressed(findVisibleVideoViewByPosition())
    }

    private fun startBrowseTimer() {
        mBrowseTimer?.dispose()
        // The duration is cleared and ticks start every second. The subscriber receives the
        // fragment and startTime, which gives it access to mBrowseDuration.
        mBrowseDuration = 0L
        val startTime = AtomicReference<Long?>(0L)
        mBrowseTimer = Observable.interval(0, 1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(VideoDetailContainerFragmentStartBrowseTimerInlinedCountUpTimerClosure(startTime, 1000L, this))
    }

    private fun stopBrowseTimer() {
        mBrowseTimer?.dispose()
        mBrowseTimer = null
        // A zero duration uploads nothing. Otherwise the value divided by 1000 is uploaded, so
        // 5000 is sent as 5, and the counter is cleared.
        if (mBrowseDuration == 0L) {
            return
        }
        VideoLogHelper.INSTANCE.upload(mBrowseDuration / 1000)
        mBrowseTimer?.dispose()
        mBrowseDuration = 0L
    }
}
