/*
 * Shows one forum video post: a collapsing header with the video player, a linked game card with a
 * download button, and two tabs holding a description page and a comment page. Data comes from a
 * VideoDetailViewModel shared at activity scope. observeData reacts to its LiveData streams,
 * storing forumVideoEntity and then sizing the player, starting playback and binding the game
 * card. The toolbar's more-menu builds its actions from whether the viewer wrote or moderates the
 * post, and each action calls into the view model, whose results come back through those same
 * observers. Playback and the download observer follow the lifecycle: started or resumed in
 * onResume, paused with the play position saved in onPause, and released in onStop.
 */
package com.gh.gamecenter.qa.video.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.gh.base.fragment.BaseFragment_TabLayout
import com.gh.common.settings.SettingsManager
import com.gh.common.reserve.ReservationHelper
import com.gh.common.simulator.SimulatorGameManager
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.BbsTracker
import com.gh.common.util.ComplaintDialog
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DownloadButtonUtils
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.MD5Utils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.PackageUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.SimpleCallback
import com.gh.common.util.ToastUtils
import com.gh.common.util.doOnPageSelected
import com.gh.common.util.isPublishVersion
import com.gh.common.util.logContent
import com.gh.common.util.observeNonNull
import com.gh.common.util.setGoneIf
import com.gh.download.DownloadManager
import com.gh.gamecenter.manager.PackagesManager
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.ForumVideoDetailBinding2
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.MenuItemEntity
import com.gh.gamecenter.entity.Permissions
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.eventbus.EBPackage
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.dialog.ActivityChooseDialog
import com.gh.gamecenter.qa.dialog.ShareMenuDialog
import com.gh.gamecenter.qa.video.detail.comment.VideoCommentFragment
import com.gh.gamecenter.qa.video.detail.header.VideoDescFragment
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadObserver
import com.fenvifen.download.DownloadStatus
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import androidx.core.view.ViewCompat

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumVideoDetailFragment : BaseFragment_TabLayout() {

    private lateinit var mBinding: ForumVideoDetailBinding2
    private lateinit var mViewModel: VideoDetailViewModel

    /**
     * Created with auto-rotation disabled, so the screen only turns through resolveByClick when
     * entering fullscreen and backToProtVideo when leaving it.
     */
    private var orientationUtils: OrientationUtils? = null

    private var skeletonScreen: SkeletonScreen? = null
    /**
     * Count label of the second tab, captured by provideTabView; it is null until that tab view
     * exists, which is why the observers update it with a safe call.
     */
    private var tabCountView: TextView? = null
    private var moreMenuItem: MenuItem? = null

    /**
     * Latest loaded post, null until the first successful load; the highlight observers and
     * onActivityResult change it in place before reposting it.
     */
    var forumVideoEntity: ForumVideoEntity? = null
    /**
     * Set in createFragments and kept so the hint row below the pager can open the comment input.
     */
    var commentFragment: VideoCommentFragment? = null

    /**
     * True when the video is taller than wide; decides whether the header collapses and whether
     * updatePlaceViewHeight does anything.
     */
    private var isPortraitVideo = false
    private var videoHeight = 0 // 只有在是竖屏视频时值才有效
    /**
     * Height last given to placeView, compared against so repeated app bar offsets do not cause
     * new layout passes.
     */
    private var placeViewHeight = 0
    private var videoId = ""
    private var bbsId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so they already hold their values for any override the base
        // class calls from there; missing arguments become empty strings.
        videoId = arguments?.getString("videoId") ?: ""
        bbsId = arguments?.getString("bbs_id") ?: ""
        super.onCreate(savedInstanceState)
        BbsTracker.logEventSimple("view_video_detail")
    }

    override fun getInflatedLayout(): View {
        mBinding = ForumVideoDetailBinding2.inflate(LayoutInflater.from(requireContext()), null, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.toolbar.inflateMenu(R.menu.menu_forum_video_detail)

        moreMenuItem = mBinding.toolbar.menu.findItem(R.id.menu_more)

        // Pushes the toolbar down by the status-bar inset and consumes the insets, so the app
        // bar's children do not pad for the same inset a second time.
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.appBar) { _, insets ->
            (mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = insets.systemWindowInsetTop
            }
            insets.consumeSystemWindowInsets()
        }

        val factory = VideoDetailViewModel.Factory(videoId)
        // Scoped to the host activity rather than this fragment, so later lookups made with the
        // same activity return this same instance, built by the factory with videoId.
        mViewModel = ViewModelProviders.of(requireActivity(), factory).get(VideoDetailViewModel::class.java)

        // A skeleton covers the video frame until the first load result arrives; the videoLiveData
        // observer hides it and the retry click shows it again.
        val skeletonBuilder = Skeleton.bind(mBinding.videoFrame)
        skeletonBuilder.shimmer(false)
        skeletonBuilder.load(R.layout.fragment_video_detail_skeleton)
        skeletonScreen = skeletonBuilder.show()

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().finish()
        }

        orientationUtils = OrientationUtils(requireActivity(), mBinding.topVideoView).apply {
            setEnable(false)
        }

        // Half the total scroll range is the switch point: with a range of 800 px, an offset of
        // -401 gives distance 401 > 400 and passes true, while -400 passes false. The same
        // distance also drives the portrait-video shrink in updatePlaceViewHeight.
        mBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val distance = abs(verticalOffset)
                if (distance > (appBarLayout.totalScrollRange / 2)) {
                    updateToolbarStyle(true)
                } else {
                    updateToolbarStyle(false)
                }

                updatePlaceViewHeight(distance)
            }
        })

        mViewPager.doOnPageSelected { }

        // The click is consumed but ignored until a post has loaded, since the menu contents
        // depend on forumVideoEntity.
        moreMenuItem?.setOnMenuItemClickListener {

            if (forumVideoEntity != null) {
                showMoreMenu()
                BbsTracker.logEventSimple("click_more")
                BbsTracker.logEntranceOnly("视频帖详情页")
            }
            true
        }

        // Retry from the no-connection page: request the video again and bring back the loading
        // view and skeleton, which the videoLiveData observer hides once any result arrives.
        mBinding.reuseNoConnection.root.setOnClickListener {
            mViewModel.loadVideo()
            mBinding.reuseLoading.root.visibility = View.VISIBLE
            skeletonScreen?.show()
        }

        // Forwards to the comment tab's input; does nothing if the comment fragment was never
        // created.
        mBinding.hintTv.setOnClickListener {
            commentFragment?.openCommentInput()
        }

        observeData()
    }

    /**
     * Builds each tab's view; only position 1, the comments tab, shows a count, starting at "0"
     * and kept in tabCountView for later updates.
     */
    override fun provideTabView(position: Int, title: String): View {
        val tabView = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item_forum_video_detail, null)

        // 根据位置设置布局
        val tabTitleView = tabView.findViewById<View>(R.id.tab_title)
        val tabCountView = tabView.findViewById<TextView>(R.id.tab_count)
        if (tabTitleView is CheckedTextView) {
            tabTitleView.text = title
        }

        if (position == 1) {
            tabCountView.visibility = View.VISIBLE // 注意要设置为可见
            tabCountView.text = "0"
            this.tabCountView = tabCountView
        }

        return tabView
    }

    /**
     * Page order here must match createPageTitles and the position checks in provideTabView and
     * onPageSelected: index 0 is the description and index 1 the comments.
     */
    override fun createFragments(fragmentList: MutableList<Fragment>) {

        val descFragment = VideoDescFragment().apply {
            arguments = bundleOf("videoId" to videoId)
        }

        fragmentList += descFragment

        commentFragment = VideoCommentFragment().apply {
            arguments = bundleOf("videoId" to videoId, "bbs_id" to bbsId)
        }
        fragmentList += commentFragment!!
    }

    override fun createPageTitles(titles: MutableList<String>) {
        titles += "详情"
        titles += "评论"
    }

    private fun observeData() {
        // Handles every load result. Success fills the page; any other status hides the content
        // container and shows either the not-found page for HTTP 404 or the no-connection page.
        // The loading view and skeleton are hidden in both cases.
        mViewModel.videoLiveData.observeNonNull(this) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    val entity = it.data as ForumVideoEntity
                    forumVideoEntity = entity
                    tabCountView?.text = entity.count.comment.toString()
                    mBinding.topVideoView.setForumVideoEntity(forumVideoEntity)
                    adjustVideoLayoutSize() // 根据视频宽高计算播放器的宽高
                    initVideoPlayer(entity)
                    bindGameInfo(entity)
                    mBinding.container.visibility = View.VISIBLE
                    mBinding.reuseNoneData.root.visibility = View.GONE
                    mBinding.reuseNoConnection.root.visibility = View.GONE

                    // Landscape videos get scroll flags 0, so the header stays fixed and the
                    // toolbar needs no bottom margin; portrait videos keep their flags and reserve
                    // half the video height under the toolbar, for example 720 px for a 1440 px
                    // player.
                    if (!isPortraitVideo) {
                        val layoutParams = mBinding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
                        layoutParams.scrollFlags = 0
                        mBinding.collapsingToolbar.layoutParams = layoutParams

                        setToolbarBottomMargin(0)
                    } else {
                        setToolbarBottomMargin(videoHeight / 2)
                    }

                    mViewModel.saveToHistory(entity)
                }
                else -> {
                    mBinding.container.visibility = View.GONE

                    if (it.exception?.code() == 404) {
                        mBinding.reuseNoneData.reuseTvNoneData.text = "页面不见了"
                        mBinding.reuseNoneData.root.visibility = View.VISIBLE
                    } else {
                        mBinding.reuseNoConnection.root.visibility = View.VISIBLE
                    }
                }
            }

            mBinding.reuseLoading.root.visibility = View.GONE
            skeletonScreen?.hide()
        }

        // Emits after the delete or hide request started by follow() succeeds. The toast wording
        // depends on whether the viewer moderates the post, then EBDeleteDetail is posted with the
        // video id before the activity closes.
        mViewModel.followLiveData.observe(viewLifecycleOwner, Observer {
            if (forumVideoEntity?.me?.isModerator == true) {
                ToastUtils.showShortToast("已隐藏")
            } else {
                ToastUtils.showShortToast("已删除")
            }

            EventBus.getDefault().post(EBDeleteDetail(mViewModel.videoId))

            requireActivity().finish()
        })

        // Receives posts updated locally (highlight result, edit result) and refreshes the comment
        // count and game card without reinitialising the player.
        mViewModel.videoEntityLiveData.observeNonNull(this) {
            forumVideoEntity = it
            tabCountView?.text = it.count.comment.toString()
            bindGameInfo(it)
        }

        // Result of the highlight request from showHighlightConfirm. With highlightVideo 0 the
        // request only goes to review, so the local status becomes "apply"; otherwise it applies
        // at once, the status becomes "pass" and the post is reposted so the videoEntityLiveData
        // observer rebinds.
        mViewModel.favoriteLiveData.observeNonNull(this) {
            if (it) {
                if (forumVideoEntity!!.me.moderatorPermissions.highlightVideo == 0) {
                    toast("提交成功")
                    forumVideoEntity?.choicenessStatus = "apply"
                } else {
                    toast("操作成功")
                    forumVideoEntity?.choicenessStatus = "pass"
                    mViewModel.videoEntityLiveData.postValue(forumVideoEntity)
                }
            } else {
                toast("权限错误，请刷新后重试")
            }
        }

        // Result of the apply-for-highlight request from like(); success marks the post as
        // "apply", which makes a second tap on that menu item only show the in-review toast.
        mViewModel.likeLiveData.observeNonNull(this) {
            if (it) {
                toast("提交成功")
                forumVideoEntity?.choicenessStatus = "apply"
            } else {
                toast("提交失败")
            }
        }
    }

    /**
     * Hides the game card when the post has no game; otherwise fills it and sets the binding's
     * entity before styling the download button.
     */
    private fun bindGameInfo(forum: ForumVideoEntity) {
        val entity = forum.game
        if (entity == null) {
            mBinding.gameInfoContainer.visibility = View.GONE
            return
        }

        mBinding.gameIcon.displayGameIcon(entity)
        mBinding.gameNameTv.text = entity.name
        mBinding.gameScoreTv.text = entity.star.toString()
        mBinding.entity = entity

        mBinding.gameInfoContainer.setOnClickListener {
            BbsTracker.logDownload("click_game", entity.id, entity.category ?: "", "")
            GameDetailActivity.startWithEntity(requireContext(), entity, "视频详情")
        }
        refreshDownloadButton(entity)
    }

    /**
     * Binds click handling first, then overwrites the button's text and look from the game's
     * state, so the branches below decide what the user sees. The second callback calls this
     * method again to restyle the button after a click. A null game leaves the button untouched.
     */
    private fun refreshDownloadButton(game: GameEntity?) {
        game ?: return
        GameDownloadUtils.bindDownloadClick(
                requireContext(),
                mBinding.downloadBtn,
                game,
                0,
                null,
                mEntrance,
                "视频详情",
                null,
                object : SimpleCallback {
                    override fun onCallback() {
                        BbsTracker.logDownload("click_game", game.id, game.category
                                ?: "", mBinding.downloadBtn.text.toString())
                    }
                },
                object : SimpleCallback {
                    override fun onCallback() {
                        refreshDownloadButton(game)
                    }
                },
                null
        )

        // Reservation state comes from ReservationHelper, not from the download manager.
        if (game.isReservable) {
            // 可预约的处理方式，仅显示预约，不显示下载按钮
            if (!ReservationHelper.isReserved(game.id)) {
                mBinding.downloadBtn.text = "预约"
                mBinding.downloadBtn.setTextColor(Color.WHITE)
                mBinding.downloadBtn.setBackgroundResource(R.drawable.button_reserve)
            } else {
                mBinding.downloadBtn.text = "已预约"
                mBinding.downloadBtn.setTextColor(Color.WHITE)
                mBinding.downloadBtn.setBackgroundResource(R.drawable.game_item_btn_pause_dn)
            }
        } else {
            // The button is hidden when downloads are not allowed for this game id or for one
            // specific game name; the styling below still runs.
            mBinding.downloadBtn.setGoneIf(!SettingsManager.isDownloadAllowedFor(game.id) || "星辰盒子" == game.name)

            // No APK or any off status: a web link wins and keeps the button clickable, labelled
            // by its type; without one, the off status picks the label and the button is made
            // unclickable.
            if (game.apk.size == 0 || game.downloadOffStatus != null) {
                val h5Link = game.h5Link
                val openStatus = game.downloadOffStatus
                if (h5Link != null) {
                    mBinding.downloadBtn.text = if ("play" == h5Link.type) "开始玩" else "查看"
                    mBinding.downloadBtn.setTextColor(Color.WHITE)
                    mBinding.downloadBtn.setBackgroundResource(R.drawable.textview_concern_red_up_round)
                    mBinding.downloadBtn.isClickable = true
                } else {
                    when (openStatus) {
                        "dialog" -> {
                            mBinding.downloadBtn.text = "查看"
                            mBinding.downloadBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                        }
                        "updating" -> {
                            mBinding.downloadBtn.text = "更新中"
                            mBinding.downloadBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                            mBinding.downloadBtn.setBackgroundResource(R.drawable.download_button_updating_style)
                        }
                        else -> {
                            mBinding.downloadBtn.text = "暂无"
                            mBinding.downloadBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_gray))
                            mBinding.downloadBtn.setBackgroundResource(R.drawable.news_detail_comment)
                        }
                    }
                    mBinding.downloadBtn.isClickable = false
                }
            } else if (game.apk.size == 1) {
                updateDownloadButton(requireContext(), game, mBinding.downloadBtn, PluginLocation.only_game)
                val entry = game.apk[0]
                val downloadEntity = DownloadManager.getInstance(requireContext()).getDownload(entry.url)
                if (downloadEntity != null) {
                    if (downloadEntity.status == DownloadStatus.done) {
                        // For simulator games the label depends on whether the simulator's package
                        // can be launched.
                        if (SimulatorGameManager.isSimulatorGame(game)) {
                            if (PackageUtils.isLaunchable(context, game.simulator?.apk?.packageName)) {
                                mBinding.downloadBtn.setText(R.string.launch)
                            } else {
                                mBinding.downloadBtn.setText(R.string.install)
                            }
                            mBinding.downloadBtn.setBackgroundResource(R.drawable.textview_concern_red_up_round)
                        } else {
                            mBinding.downloadBtn.setText(R.string.install)
                            // A pluggable download whose package is already installed gets the
                            // plugin style instead of the default one.
                            if (downloadEntity.isPluggable && PackagesManager.isPackageInstalled(downloadEntity.packageName)) {
                                mBinding.downloadBtn.setBackgroundResource(R.drawable.game_item_btn_plugin_style)
                            } else {
                                mBinding.downloadBtn.setBackgroundResource(R.drawable.textview_concern_red_up_round)
                            }
                        }
                        mBinding.downloadBtn.setTextColor(Color.WHITE)
                    } else {
                        if (downloadEntity.status == DownloadStatus.waiting) {
                            mBinding.downloadBtn.setText(R.string.waiting)
                        } else {
                            mBinding.downloadBtn.setText(R.string.downloading)
                        }
                        mBinding.downloadBtn.setBackgroundResource(R.drawable.textview_concern_red_up_round)
                        mBinding.downloadBtn.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.white))
                    }
                }
            } else {
                // With several APKs only the generic text from DownloadButtonUtils is used.
                updateDownloadButton(requireContext(), game, mBinding.downloadBtn, PluginLocation.only_game)
            }
        }
    }

    /**
     * Text comes from DownloadButtonUtils for the given plugin location, and the background is
     * chosen by matching that text, so these literals must match what getButtonText returns. Open
     * and launch labels get the open style with theme-coloured text; all others keep white text.
     */
    private fun updateDownloadButton(context: Context, gameEntity: GameEntity, btn: TextView, type: PluginLocation) {
        val content = DownloadButtonUtils.getButtonText(context, gameEntity, type)

        btn.setTextColor(Color.WHITE)
        btn.text = content
        if ("插件化" == content) {
            btn.setBackgroundResource(R.drawable.game_item_btn_plugin_style)
        } else if ("打开" == content || "启动" == content) {
            btn.setBackgroundResource(R.drawable.detail_download_open_style)
            btn.setTextColor(ContextCompat.getColor(context, R.color.theme_font))
        } else {
            btn.setBackgroundResource(R.drawable.textview_concern_red_up_round)
        }
    }

    /**
     * Configures the player without touch gestures or automatic rotation, with caching while
     * playing, and returns to portrait when fullscreen is left.
     */
    private fun initVideoPlayer(entity: ForumVideoEntity) {
        GSYVideoOptionBuilder()
                .setIsTouchWigetFull(false)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setShowFullAnimation(false)
                .setSeekRatio(1f)
                .setUrl(entity.url)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                        orientationUtils?.backToProtVideo()
                        mBinding.topVideoView.trackEvent("退出全屏")

                    }
                }).build(mBinding.topVideoView)

        mBinding.topVideoView.viewModel = mViewModel

        mBinding.topVideoView.updateThumb(entity.poster)
        mBinding.topVideoView.setVideoStatus(entity.status)
        // 当视频上传中时不播放
        if (entity.status == "pass" && NetworkUtils2.isWifiConnected(requireContext())) {
            // A cached video starts at once; otherwise the start is delayed 500 ms and skipped if
            // the activity is gone or finishing by then.
            if (mViewModel.isCached(entity.url)) {
                mBinding.topVideoView.startPlay(true)
            } else {
                postDelayedRunnable({
                    if (activity == null || activity?.isFinishing == true) return@postDelayedRunnable
                    mBinding.topVideoView.startPlay(true)
                }, 500L)
            }
        }

        // 点击视频容器全屏
        mBinding.topVideoView.fullscreenButton.setOnClickListener {
            // Fullscreen runs in a separate player view, so it must receive the uuid, view model,
            // post, thumbnail and timer of the embedded one. If the cast fails, only a log entry
            // is written and nothing else changes.
            val videoView = mBinding.topVideoView.startWindowFullscreen(requireContext(), true, true) as? ForumTopVideoView
            if (videoView == null) {
                logContent("全屏失败，请向技术人员提供具体的操作步骤")
                return@setOnClickListener
            }

            orientationUtils?.resolveByClick()
            videoView.uuid = mBinding.topVideoView.uuid
            videoView.viewModel = mViewModel
            videoView.setForumVideoEntity(forumVideoEntity)
            videoView.updateThumb(entity.poster)
            videoView.startTimer()

            mBinding.topVideoView.trackEvent("开始播放")
            mBinding.topVideoView.trackEvent("点击全屏")

        }
        mBinding.topVideoView.bindFragment(this)
    }

    /**
     * Reassigning the layout params is what makes the new margin take effect.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setToolbarBottomMargin(margin: Int) {
        val toolbarLp = mBinding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams
        toolbarLp.bottomMargin = margin
        mBinding.toolbar.layoutParams = toolbarLp
    }

    /**
     * Acts only when the state flips, since the offset listener fires on every scroll step. The
     * flag lives on the shared view model, and the toolbar gets the light icons on a transparent
     * background for both states.
     */
    private fun updateToolbarStyle(autoPlayEnabled: Boolean) {
        if (autoPlayEnabled == mViewModel.isAutoPlayEnabled) return
        mViewModel.isAutoPlayEnabled = autoPlayEnabled
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_bar_back_light)
        moreMenuItem?.setIcon(R.drawable.ic_menu_gamedetail_more_light)
        mBinding.toolbar.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
    }

    private fun adjustVideoLayoutSize() {
        val forumVideo = forumVideoEntity ?: return

        // Portrait videos use a width/height ratio of 0.75 and all others 1.7821782, at full
        // screen width: on a 1080 px screen a portrait video gets 1080 / 0.75 = 1440 px and a
        // landscape one about 606 px.
        val percent = if (forumVideo.videoInfo.width < forumVideo.videoInfo.height) 0.75f else 1.7821782f
        val videoWidth = DensityUtils.getScreenWidth()
        val videoHeight = videoWidth / percent

        // Uses the same comparison as the ratio, so a square video counts as landscape.
        isPortraitVideo = forumVideo.videoInfo.width < forumVideo.videoInfo.height
        this.videoHeight = videoHeight.toInt()

        // 设置播放器容器的宽高
        mBinding.topVideoView.layoutParams = (mBinding.topVideoView.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = videoWidth
            height = this@ForumVideoDetailFragment.videoHeight
        }
    }

    /**
     * Called with the app bar's scroll distance. For portrait videos the placeholder grows by that
     * distance and the player shrinks by it, so their sum stays the player height: 1440 px with
     * distance 300 gives 300 and 1140. Landscape videos and an unset height are ignored.
     */
    fun updatePlaceViewHeight(height: Int) {
        if (isPortraitVideo && videoHeight > 0 && placeViewHeight != height) {
            mBinding.placeView.layoutParams = (mBinding.placeView.layoutParams as LinearLayout.LayoutParams).apply {
                this.height = height
            }
            mBinding.topVideoView.layoutParams = (mBinding.topVideoView.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.height = videoHeight - height
            }
            placeViewHeight = height
        }
    }

    private fun showMoreMenu() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                && forumVideoEntity == null)
            return

        // Items are added in a fixed order based on whether the viewer wrote the post (user id
        // equals the signed-in id) and whether me.isModerator is set; the highlight and edit
        // entries also need status "pass".
        val menuList = ArrayList<MenuItemEntity>()

        // Authors who are not moderators may apply for highlight; the entry stays visible but
        // disabled once the simplified highlight status is "pass".
        if (forumVideoEntity?.user?.id == UserManager.getInstance().userId && !forumVideoEntity!!.me.isModerator) { // 这些操作只有自己才能看到
            if (forumVideoEntity?.status == "pass" ) {
                val enabled = forumVideoEntity?.simplifyChoicenessStatus != "pass"
                menuList.add(MenuItemEntity("申请加精", if (enabled) R.drawable.icon_more_panel_essence else R.drawable.icon_more_panel_essence_unenable, 0, enabled))
            }
        }

        if (forumVideoEntity?.user?.id == UserManager.getInstance().userId) { // 这些操作只有自己才能看到
            if (forumVideoEntity?.status == "pass" ) {
                menuList += MenuItemEntity("修改", R.drawable.icon_more_panel_edit)
            }
        }

        // Anyone other than the author gets the complaint entry.
        if (forumVideoEntity?.user?.id != UserManager.getInstance().userId) {
            menuList += MenuItemEntity("投诉", R.drawable.icon_gamedetail_copyright)
        }

        // Moderators highlight other users' posts directly, with the same disabled state as the
        // apply entry.
        if (forumVideoEntity!!.me.isModerator && forumVideoEntity?.user?.id != UserManager.getInstance().userId ) { // 只有小编才能看到
            if (forumVideoEntity?.status == "pass") {
                val enabled = forumVideoEntity?.simplifyChoicenessStatus != "pass"
                menuList += MenuItemEntity("加精选", if (enabled) R.drawable.icon_more_panel_essence else R.drawable.icon_more_panel_essence_unenable, 0, enabled)
            }
        }

        if (forumVideoEntity!!.me.isModerator) { // 只有小编才能看到
            if (forumVideoEntity?.status == "pass") {
                menuList += MenuItemEntity("修改活动标签", R.drawable.icon_more_panel_modify_label)
            }
        }

        // Moderators get hide and non-moderator authors get delete; both lead to the same confirm
        // dialog and follow().
        if (forumVideoEntity!!.me.isModerator) { // 只有小编才能看到
            menuList += MenuItemEntity("隐藏", R.drawable.icon_more_panel_delete)
        } else if (forumVideoEntity?.user?.id == UserManager.getInstance().userId) {
            menuList += MenuItemEntity("删除", R.drawable.icon_more_panel_delete)
        }

        // 分享参数
        val shareUrl = if (isPublishVersion()) "https://m.video-share.example/video/${forumVideoEntity?.id}" // 正式服
            else "https://resource.video-share.example/page/video_play/video/video.html?video=${forumVideoEntity?.id}" // 测试服
        // The share image falls back to a string resource when the poster is null or empty.
        val imgUrl = if ((forumVideoEntity?.poster?.length ?: 0) > 0) forumVideoEntity?.poster
                ?: "" else requireContext().getString(R.string.share_ghzs_logo)
        val shareUtils = ShareUtils.getInstance(requireContext())
        shareUtils.setShareContent(requireActivity(), shareUrl, imgUrl, forumVideoEntity?.title ?: "", forumVideoEntity?.des
                ?: "", ShareUtils.ShareEntrance.video, forumVideoEntity?.id, null)
        // Category label used in tracking: game forums versus every other type.
        val category = if (forumVideoEntity?.type == "game_bbs") "游戏论坛" else "综合论坛"
        ShareMenuDialog.show(requireActivity() as AppCompatActivity, menuList, forumVideoEntity?.title
                ?: "", shareUtils) {
            // Clicks are matched on the item text, so these labels must equal the ones used to
            // build menuList.
            when (it.text) {
                "加精选" -> {
                    // A request already in review ("apply") only shows a toast; otherwise the
                    // confirm dialog is shown and the click is logged.
                    if (forumVideoEntity?.simplifyChoicenessStatus == "apply") {
                        ToastUtils.showShortToast("加精审核中")
                    } else {
                        showHighlightConfirm()
                        BbsTracker.logContentState("click_essence", forumVideoEntity?.user?.id
                                ?: "", "视频帖", forumVideoEntity?.id
                                ?: "", forumVideoEntity?.bbs?.id ?: "", category)
                    }
                }

                "申请加精" -> {
                    if (forumVideoEntity?.simplifyChoicenessStatus == "apply") {
                        ToastUtils.showShortToast("申请加精审核中")
                    } else {
                        // The result arrives on likeLiveData.
                        mViewModel.like(videoId)
                        BbsTracker.logContentState("click_apply_essence", forumVideoEntity?.user?.id
                                ?: "", "视频帖", forumVideoEntity?.id
                                ?: "", forumVideoEntity?.bbs?.id ?: "", category)
                    }
                }

                "修改" -> {
                    // Request code 100 is matched in onActivityResult to copy the edited title and
                    // description back.
                    startActivityForResult(VideoPublishActivity.launcher.getVideoIntent(requireContext(), forumVideoEntity!!, mEntrance, "视频详情"), 100)
                    BbsTracker.logContentState("click_modification", forumVideoEntity?.user?.id
                            ?: "", "视频帖", forumVideoEntity?.id
                            ?: "", forumVideoEntity?.bbs?.id ?: "", category)
                }

                "修改活动标签" -> {
                    // The dialog starts from the post's current tag, and the chosen tag is sent
                    // with the current post.
                    ActivityChooseDialog.show(requireActivity() as AppCompatActivity, ActivityChooseDialog.LocationType.BBS_ARTICLE, forumVideoEntity?.tagActivityId) {
                        mViewModel.updateActivityTag(forumVideoEntity, it)
                        BbsTracker.logContentState("click_modification_activity_tag", forumVideoEntity?.user?.id
                                ?: "", "视频帖", forumVideoEntity?.id
                                ?: "", forumVideoEntity?.bbs?.id ?: "", category)
                    }
                }

                "删除", "隐藏" -> {

                    // Dialog text and confirm button reuse the item label; only confirm calls
                    // follow(), whose result on followLiveData closes the page.
                    DialogUtils.showWarningDialog(requireContext(), "提示", "${it.text}视频后，其中的所有评论及回复都将被${it.text}", "取消", it.text, {}, object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            mViewModel.follow(forumVideoEntity?.id ?: "")
                        }
                    })

                    BbsTracker.logContentState("click_delete", forumVideoEntity?.user?.id
                            ?: "", "视频帖", forumVideoEntity?.id
                            ?: "", forumVideoEntity?.bbs?.id ?: "", category)
                }

                "投诉" -> {
                    ComplaintDialog.show(forumVideoEntity?.id ?: "")

                    BbsTracker.logContentState("click_report", forumVideoEntity?.user?.id
                            ?: "", "视频帖", forumVideoEntity?.id
                            ?: "", forumVideoEntity?.bbs?.id ?: "", category)
                }
            }
        }
    }

    /**
     * The prompt depends on the viewer's highlightVideo permission: 0 means the request goes to
     * review, any positive value means it applies at once, and a negative value leaves the message
     * empty. Missing permissions fall back to a default Permissions().
     */
    private fun showHighlightConfirm() {
        forumVideoEntity ?: return
        val permission = forumVideoEntity?.me?.moderatorPermissions ?: Permissions()
        val tips = if (permission.highlightVideo > -1) {
            if (permission.highlightVideo == 0) {
                "你的操作将提交给小编审核，确定提交吗？"
            } else {
                "你的操作将立即生效，确定提交吗？"
            }
        } else {
            ""
        }

        DialogUtils.showAlertDialog(requireContext(), "加精视频", tips, "确定", "取消", object : DialogUtils.ConfirmCallback {
            override fun onConfirm() {
                // The result comes back on favoriteLiveData.
                mViewModel.collect(forumVideoEntity?.bbsId ?: "", videoId)
            }
        }, null)
    }

    override fun onResume() {
        super.onResume()
        // Starts playback if the player is not playing, otherwise resumes it. The download
        // observer is attached here and detached in onPause, so download-manager updates only
        // reach the button in between.
        if (!mBinding.topVideoView.isInPlayingState) mBinding.topVideoView.startPlay(true) else mBinding.topVideoView.onVideoResume()
        DownloadManager.getInstance(requireContext()).addObserver(downloadObserver)
    }

    override fun onPause() {
        super.onPause()
        mBinding.topVideoView.onVideoPause()

        // 暂停时记录当前播放的位置
        val currentPosition = mBinding.topVideoView.getCurrentPosition()
        // The position is stored through ArticleVideoAutoPlayer under the MD5 of the video URL;
        // nothing is saved before a post has loaded.
        forumVideoEntity?.apply {
            var md5Path = ""
            url.let { md5Path = MD5Utils.getContentMD5(it) }
            ArticleVideoAutoPlayer.savePlayRecord(md5Path, currentPosition)
        }
        DownloadManager.getInstance(requireContext()).removeObserver(downloadObserver)
    }

    override fun onStop() {
        super.onStop()
        // The player is released and its timer stopped on every stop.
        mBinding.topVideoView.release()
        mBinding.topVideoView.stopTimer()
        // Stay time in whole seconds since startPageTime; integer division drops the remainder, so
        // 95,400 ms logs 95.
        val duration = (System.currentTimeMillis() - startPageTime) / 1000
        val categoryName = if (forumVideoEntity?.type == "game_bbs") "游戏论坛" else "综合论坛"

        BbsTracker.logStayTime("视频帖详情页", "jump_video_detail ", duration, forumVideoEntity?.bbs?.id ?: "", categoryName, "视频帖", forumVideoEntity?.id ?: "")
    }

    override fun onBackPressed(): Boolean {
        // ActivityResultHelper gets the first chance to handle back with the current post; the
        // base handling runs only if it declines.
        if (ActivityResultHelper.handleBackPressed(requireActivity(), forumVideoEntity)) {
            return true
        }

        return super.onBackPressed()
    }

    /**
     * A deleted download resets the game's button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(status: EBDownloadStatus) {
        if ("delete" == status.status) {
            refreshDownloadButton(forumVideoEntity?.game)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The bottom bar with the comment hint is shown only on the comments page, position 1.
     */
    override fun onPageSelected(position: Int) {
        mBinding.bottomContainer.setGoneIf(position != 1)
    }

    /**
     * The view comes from the binding in getInflatedLayout, so no layout id is given.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * Only the edit result (request 100 with data and RESULT_OK) is handled. The returned title
     * and description, or empty strings if absent, are copied into the loaded post, which is
     * reposted so its observer rebinds; nothing happens before a post has loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (data != null && resultCode == Activity.RESULT_OK) {

            if (requestCode == 100) {
                val entity = data.getParcelableExtra<ForumVideoEntity>(ForumVideoEntity::class.java.simpleName)
                forumVideoEntity?.apply {
                    title = entity?.title ?: ""
                    des = entity?.des ?: ""

                }?.also { mViewModel.videoEntityLiveData.postValue(it) }
            }
        }
    }

    /**
     * Any download change restyles the game button; it is registered only between onResume and
     * onPause.
     */
    private val downloadObserver: DownloadObserver = object : DownloadObserver() {
        override fun onDataChanged(downloadEntity: DownloadEntity) {
            refreshDownloadButton(forumVideoEntity?.game)
        }
    }

    /**
     * Package events also refresh the button, since installed-package checks feed its label and
     * style.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(busFour: EBPackage) {
        refreshDownloadButton(forumVideoEntity?.game)
    }

}
