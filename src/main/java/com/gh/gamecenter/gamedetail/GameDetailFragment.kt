/*
 * Shows one game's detail page and keeps it in step with an activity-scoped GameDetailViewModel. A
 * game result fills the header and builds the bottom download bar, and a detail result fills the
 * score, tags, rank and event banner. The first detail result also builds the tab pages. The
 * big-event and recommend-popup streams update the banner and a slide-in popup. A download
 * observer is registered in onResume and removed in onPause so the bottom button tracks this
 * game's download. EventBus messages switch pages using the tab indexes saved when the tabs were
 * built.
 */
package com.gh.gamecenter.gamedetail

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.base.fragment.BaseFragment
import com.gh.base.pager.ContainerPagerAdapter
import com.gh.common.exposure.ExposureEvent
import com.gh.common.util.DownloadButtonUtils2
import com.gh.common.util.RecommendPopupHelper
import com.gh.common.util.TrackUtils
import com.gh.common.view.FlexLinearLayout
import com.gh.common.view.GameIconView
import com.gh.common.view.TabIndicatorView
import com.gh.common.view.WrapContentDraweeView
import com.gh.download.DownloadManager
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.gh.gamecenter.adapter.viewholder.GameDetailViewHolder
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RecommendPopupEntity
import com.gh.gamecenter.entity.TagStyleEntity
import com.gh.gamecenter.eventbus.EBReuse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.gh.gamecenter.tag.TagsActivity
import com.gh.gamecenter.gamedetail.desc.DescFragment
import com.gh.gamecenter.gamedetail.dialog.GameBigEventDialog
import com.gh.gamecenter.gamedetail.dialog.GameTagsDialog
import com.gh.gamecenter.gamedetail.entity.NewGameDetailEntity
import com.gh.gamecenter.gamedetail.fuli.FuLiFragment
import com.gh.gamecenter.gamedetail.rating.RatingFragment
import com.gh.gamecenter.gamedetail.rating.RatingListViewModel
import com.gh.gamecenter.gamedetail.video.TopVideoView
import com.gh.gamecenter.resource.ResourceStatus
import com.fenrovio.assistant.HaloApp
import com.fenvifen.view.NoScrollableViewPager
import com.ghyx.game.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * The game detail page of one game (argument "gameId" and/or "GameEntity"): the header with icon,
 * name, tags and score, the tabs 介绍 (DescFragment), 福利 (FuLiFragment, when the game has a
 * zone) and 评论 (RatingFragment, when comments are shown), and the bottom download bar. The
 * GameDetailViewModel is shared with the tab pages through the activity.
 */
class GameDetailFragment : BaseFragment<Any>() {

    // Views bound by GameDetailFragment_ViewBinding
    @JvmField var mTitleTv: TextView? = null
    @JvmField var mGameIconSmall: GameIconView? = null
    @JvmField var mViewPager: NoScrollableViewPager? = null
    @JvmField var mLoading: View? = null
    @JvmField var mNoConnection: View? = null
    @JvmField var mGameIcon: GameIconView? = null
    @JvmField var mGameName: TextView? = null
    @JvmField var ratingScoreAverage: TextView? = null
    @JvmField var ratingScoreContainer: View? = null
    @JvmField var mAppBarLayout: AppBarLayout? = null
    @JvmField var mKaifuHint: View? = null
    @JvmField var mNoneDataView: View? = null
    @JvmField var mNoneDataTv: TextView? = null
    @JvmField var mListSkeleton: View? = null
    @JvmField var mToolbar: Toolbar? = null
    @JvmField var mTopVideoView: TopVideoView? = null
    @JvmField var mVideoPlaceholder: View? = null
    @JvmField var mErrorToolbar: Toolbar? = null
    @JvmField var mErrorToolbarContainer: View? = null
    @JvmField var mTabLayout: TabLayout? = null
    @JvmField var mTabContainer: View? = null
    @JvmField var mToolbarGapView: View? = null
    @JvmField var mTabIndicatorView: TabIndicatorView? = null
    @JvmField var mGameTagView: FlexLinearLayout? = null
    @JvmField var gameDetailRankLl: LinearLayout? = null
    @JvmField var gameDetailRankTv: TextView? = null
    @JvmField var gameBigEvent: TextView? = null
    @JvmField var mConcernBtn: TextView? = null
    @JvmField var mReserveBtn: TextView? = null
    @JvmField var mReserveGuideContainer: View? = null
    @JvmField var mReserveGuideClose: View? = null
    @JvmField var mBrowserInstallContainer: View? = null
    @JvmField var mBrowserInstallCloseIv: View? = null
    @JvmField var mBrowserInstallHintTv: TextView? = null
    @JvmField var mRecommendView: View? = null
    @JvmField var mRecommendText: TextView? = null
    @JvmField var mRecommendLinkTv: TextView? = null
    @JvmField var mRecommendImage: WrapContentDraweeView? = null

    /**
     * First popup from viewModel.recommendPopups; it is set before PopupShowTask is posted, and
     * that task reads it with !!.
     */
    private var recommendPopup: RecommendPopupEntity? = null

    /**
     * Assigned only when mRecommendView is non-null, so every use outside PopupShowTask checks
     * isInitialized first; the task itself is only posted through this view.
     */
    private lateinit var recommendView: View

    /**
     * Stops a second slide-in while the popup is on screen; only hideRecommendPopup clears it.
     */
    private var isRecommendPopupShowing = false

    private lateinit var viewModel: GameDetailViewModel

    /**
     * Auto-hide timer of the last popup shown; disposed in onDestroy.
     */
    private var recommendTimer: Disposable? = null

    /**
     * Starts from the "GameEntity" argument and is replaced by each successful game result;
     * bindDetail and the download observer both depend on it.
     */
    private var mGameEntity: GameEntity? = null

    /**
     * Stays null until bindGame runs with a view, so onResume, the download observer and the
     * reserve click do nothing before then.
     */
    private var mDownloadHolder: GameDetailViewHolder? = null

    /**
     * Parallel to mTitles: the same index holds a page and its tab title; both are filled only in
     * setUpTabs.
     */
    private val mFragments = ArrayList<Fragment>()

    private val mTitles = ArrayList<String>()

    /**
     * Set by the first successful detail, so tabs are built once and later detail failures do not
     * cover a page already shown.
     */
    private var mTabsReady = false

    /**
     * Page index of the gift tab, or -1 when that tab was not added; read by onEventMainThread.
     */
    private var mFuliIndex = -1

    private var mCommentIndex = -1

    override fun getLayoutId(): Int = R.layout.fragment_gamedetail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments may carry an id, an entity or both; the factory receives both.
        val gameId = arguments?.getString("gameId")
        mGameEntity = arguments?.getParcelable("GameEntity")
        val factory = GameDetailViewModel.GameDetailViewModelFactory(HaloApp.getInstance().application, gameId, mGameEntity)
        // Scoped to the activity, so every fragment of that activity gets this same instance.
        viewModel = ViewModelProviders.of(requireActivity(), factory).get(GameDetailViewModel::class.java)
        mRecommendView?.let { recommendView = it }
        mToolbar?.setNavigationOnClickListener { requireActivity().onBackPressed() }
        mErrorToolbar?.setNavigationOnClickListener { requireActivity().onBackPressed() }

        viewModel.gameLiveData.observe(this, Observer { resource ->
            val game = resource?.data
            // A null resource shows the empty view; a failed status or missing data shows the
            // no-connection view.
            if (resource == null || resource.status != ResourceStatus.SUCCESS || game == null) {
                showError(resource == null)
                return@Observer
            }
            mGameEntity = game
            bindGame(game)
        })
        viewModel.detailResultLiveData.observe(this, Observer { resource ->
            val detail = resource?.data
            // A null resource is ignored, and a failure only shows the error while no tabs exist
            // yet.
            if (resource?.status == ResourceStatus.SUCCESS && detail != null) {
                bindDetail(detail)
            } else if (resource != null && !mTabsReady) {
                showError(false)
            }
        })
        viewModel.bigEvents.observe(this, Observer { events ->
            gameBigEvent?.visibility = if (events.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Only the first event's content is shown; an empty or null list hides the banner.
            gameBigEvent?.text = events?.firstOrNull()?.content ?: ""
        })
        viewModel.recommendPopups.observe(this, Observer { popups ->
            recommendPopup = popups?.firstOrNull()
            val popup = recommendPopup ?: return@Observer
            // Posting defers the slide-in to recommendView's message queue; without that view
            // nothing is shown, though the popup is kept.
            if (::recommendView.isInitialized) recommendView.post(PopupShowTask())
        })
    }

    /**
     * Also shows the error toolbar so back navigation still works. The no-connection view's retry
     * is handled in onClick.
     */
    private fun showError(noData: Boolean) {
        mLoading?.visibility = View.GONE
        mErrorToolbarContainer?.visibility = View.VISIBLE
        if (noData) {
            mNoneDataView?.visibility = View.VISIBLE
            mNoneDataTv?.setText(R.string.game_empty)
        } else {
            mNoConnection?.visibility = View.VISIBLE
        }
    }

    /**
     * Clears every loading and error view, fills names and icons and records history before it
     * needs the root view. Without a view it returns before the download bar is built.
     */
    private fun bindGame(game: GameEntity) {
        mLoading?.visibility = View.GONE
        mNoConnection?.visibility = View.GONE
        mNoneDataView?.visibility = View.GONE
        mErrorToolbarContainer?.visibility = View.GONE
        mTitleTv?.text = game.name
        mGameName?.text = game.name
        mGameIcon?.displayGameIcon(game)
        mGameIconSmall?.displayGameIcon(game)
        viewModel.addToHistory(game)

        val view = view ?: return
        // The download record is looked up by the URL of the first apk, or by an empty string when
        // the game has none.
        val downloadEntity = DownloadManager.getInstance(requireContext()).getDownload(game.apk.firstOrNull()?.url ?: "")
        val event = arguments?.getParcelable<ExposureEvent>("trace_event")
        mDownloadHolder = GameDetailViewHolder(view, game, downloadEntity, false, mEntrance, "游戏详情", game.name ?: "", event)
        mDownloadHolder?.bottomView?.visibility = View.VISIBLE
        // Called with false here and in onResume, and with true only from the download observer.
        DownloadButtonUtils2.updateButton(mDownloadHolder, false)
    }

    /**
     * Runs for every successful detail and refreshes the header each time. It drops the detail
     * while mGameEntity is still null.
     */
    private fun bindDetail(detail: NewGameDetailEntity) {
        val game = mGameEntity ?: return
        // A star of 8.46 is shown as "8.5"; 0 or less leaves the score empty.
        ratingScoreAverage?.text = if (detail.star > 0F) String.format("%.1f", detail.star) else ""
        ratingScoreContainer?.visibility = if (detail.showComment) View.VISIBLE else View.GONE
        // The tags that fit stand in the header; a tag opens its tag page, "more" lists them all.
        mGameTagView?.setOnClickListener(object : FlexLinearLayout.OnItemClickListener {
            override fun onItemClickListener(tagStyle: TagStyleEntity) {
                startActivity(TagsActivity.getIntent(requireContext(), tagStyle.name, tagStyle.name, mEntrance, "游戏详情"))
            }

            override fun onMoreClickListener() {
                GameTagsDialog.show(requireActivity(), detail.tagStyle, game.name ?: "")
            }
        })
        // Setting the tags is posted to the tag view's queue instead of being done at once.
        mGameTagView?.post { mGameTagView?.setTags(detail.tagStyle) }
        gameDetailRankLl?.visibility = if (detail.ranking == null) View.GONE else View.VISIBLE
        // A ranking with columnName X and no 3 shows "X 3"; no ranking hides the row.
        gameDetailRankTv?.text = detail.ranking?.let { "${it.columnName} ${it.no}" } ?: ""
        // The banner first shows detail.event. loadBigEvents then fills bigEvents, whose observer
        // rewrites the banner, and the click opens the dialog only once that list has a value.
        if (detail.event != null) {
            gameBigEvent?.visibility = View.VISIBLE
            gameBigEvent?.text = detail.event?.content
            gameBigEvent?.setOnClickListener {
                viewModel.bigEvents.value?.let { events ->
                    GameBigEventDialog.show2(requireContext(), game.name ?: "", events, mEntrance)
                }
            }
            viewModel.loadBigEvents()
        }
        if (!mTabsReady) {
            mTabsReady = true
            setUpTabs(game, detail)
        }
    }

    /**
     * Every page gets a copy of this fragment's arguments plus the game. The order is fixed: the
     * intro is always index 0, the gift page comes next if a zone exists, and the comment page
     * comes last. With no zone and comments shown, the intro is 0, the comments are 1 and the gift
     * index stays -1.
     */
    private fun setUpTabs(game: GameEntity, detail: NewGameDetailEntity) {
        val args = arguments ?: Bundle()
        val descArgs = Bundle(args)
        descArgs.putParcelable("GameEntity", game)
        mFragments.add(DescFragment().with(descArgs))
        mTitles.add("介绍")
        var fuliIndex = -1
        if (detail.zone != null) {
            val fuliArgs = Bundle(args)
            fuliArgs.putParcelable("GameEntity", game)
            fuliIndex = mFragments.size
            mFragments.add(FuLiFragment().with(fuliArgs))
            mTitles.add("福利")
        }
        var commentIndex = -1
        if (detail.showComment) {
            val ratingArgs = Bundle(args)
            ratingArgs.putParcelable("GameEntity", game)
            ratingArgs.putSerializable("location", RatingListViewModel.RatingType.RATING)
            ratingArgs.putBoolean("directComment", detail.directComment)
            commentIndex = mFragments.size
            mFragments.add(RatingFragment().with(ratingArgs))
            mTitles.add("评论")
        }
        mFuliIndex = fuliIndex
        mCommentIndex = commentIndex
        val pager = mViewPager ?: return
        // A limit equal to the page count keeps every page alive while swiping between them.
        pager.offscreenPageLimit = mFragments.size
        pager.adapter = ContainerPagerAdapter(childFragmentManager, mFragments, mTitles)
        mTabLayout?.setupWithViewPager(pager)
        mTabIndicatorView?.setupWithTabLayout(mTabLayout)
        pager.addOnPageChangeListener(mTabIndicatorView!!)

        // "target" 1 asks for the gift (福利) page, anything above it for the comments; a skip to
        // the comments also opens the comment page.
        val target = args.getInt("target", 0)
        // A skip to the comments wins over target. Target 2 without a comment tab falls back to 0,
        // and target 1 without a zone also falls back to 0.
        val index = when {
            args.getBoolean("skipGameComment") && commentIndex >= 0 -> commentIndex
            target == 1 && fuliIndex >= 0 -> fuliIndex
            target > 1 && commentIndex >= 0 -> commentIndex
            else -> 0
        }
        pager.currentItem = index
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Retry shows the spinner and reloads; the outcome arrives through the LiveData
            // observers in onCreate.
            R.id.reuse_no_connection -> {
                mNoConnection?.visibility = View.GONE
                mLoading?.visibility = View.VISIBLE
                viewModel.loadData()
            }
            R.id.recommendCloseIv -> hideRecommendPopup()
            R.id.closeIv -> mReserveGuideContainer?.visibility = View.GONE
            // Requests the opposite of the current state; an unknown state counts as not
            // favorited, so it asks for true.
            R.id.concern_btn -> viewModel.toggleFavorite(viewModel.favoriteState.value?.favorite != true)
            // Both views reuse the download button's own click handling.
            R.id.reserve_btn, R.id.gamedetail_kaifu_hint -> mDownloadHolder?.progressBar?.performClick()
        }
    }

    // "查看全部评论" and the like on the pages ask for the comment or the gift page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        // A skip to a tab that was never added is ignored.
        when (reuse.type) {
            "skipRatting" -> if (mCommentIndex >= 0) mViewPager?.currentItem = mCommentIndex
            "skipFuli" -> if (mFuliIndex >= 0) mViewPager?.currentItem = mFuliIndex
        }
    }

    // The bottom button follows this game's download (progress, then install) while the page is shown.
    private val mDownloadObserver = object : DownloadObserver() {
        // Every download change reaches this observer. Only a change whose gameId matches the
        // shown game updates the button, and nothing happens before the holder exists.
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            val holder = mDownloadHolder ?: return
            if (downloadEntity.gameId == mGameEntity?.id) {
                DownloadButtonUtils2.updateButton(holder, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes first to catch download changes that happened while paused, since the observer
        // is removed in onPause.
        mDownloadHolder?.let { DownloadButtonUtils2.updateButton(it, false) }
        DownloadManager.getInstance(requireContext()).addObserver(mDownloadObserver)
    }

    override fun onPause() {
        super.onPause()
        DownloadManager.getInstance(requireContext()).removeObserver(mDownloadObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending auto-hide tick from touching the view after destroy.
        recommendTimer?.dispose()
    }

    private fun hideRecommendPopup() {
        if (::recommendView.isInitialized) recommendView.visibility = View.GONE
        isRecommendPopupShowing = false
    }

    /**
     * Runs on the main thread through recommendView.post.
     */
    inner class PopupShowTask : Runnable {

        override fun run() {

            if (isRecommendPopupShowing) return

            // Starts exactly one width off the left edge, so the slide to x 0 over 500 ms brings
            // the whole popup in.
            val fromXPosition = -(with(recommendView) { measuredWidth.toFloat() })

            with(recommendView) {
                x = fromXPosition
                visibility = View.VISIBLE
                animate()
                        .x(0f)
                        .setDuration(500L)
                        .start()
            }

            isRecommendPopupShowing = true
            RecommendPopupHelper.instance.recordShown(recommendPopup!!)

            val duration = recommendPopup!!.popupDetail.duration
            // Ticks come once a second starting at 0, so a duration of 5 hides the popup on tick
            // 5, about 5 seconds in. A duration of 0 or less keeps it until it is closed.
            if (duration > 0L) {
                // Ticks once per second until the configured popup duration is reached
                var timer: Disposable? = null
                // Ticks are delivered on the main thread only after this run() returns, so timer
                // is already assigned when the callback disposes it.
                timer = Observable.interval(0L, 1000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (it >= duration) {
                                hideRecommendPopup()
                                timer?.let {
                                    if (!it.isDisposed) {
                                        it.dispose()
                                    }
                                }
                            }
                        }
                recommendTimer = timer
            }

            // The popup id is reported together with the viewModel's game id and name, with empty
            // strings where they are missing.
            TrackUtils.trackRecommendPop("recommend_pop_show", recommendPopup?.id,
                    viewModel.gameEntity?.id ?: "",
                    viewModel.gameEntity?.name ?: "",
                    "", "", "", "")
        }
    }

}
