/*
 * Customizes a GSY standard video player for a full-screen video detail page. It shows the video's
 * author, game, like, comment and share controls, and reports each user action to analytics and to
 * a playback-streaming upload. `updateViewDetail` binds one `VideoEntity` into the views and wires
 * their click handlers, and `like`, `touchDoubleUp` and the Lottie helpers keep the vote count,
 * icon and animations in step. The `changeUiTo*` overrides decide which of the bottom bar, thin
 * progress bar, start button and error panel are visible for each player state, with
 * `byStartedClick` choosing between a bare and a control-showing layout. `onSeekComplete`,
 * `onError`, `netWorkErrorLogic` and the network listener share `mRetry`, `mLastBufferPoint`,
 * `mDuration` and `mPlayRetryCount` to restart playback after failures. `setViewModel` must run
 * before the player manager is used, because the manager key comes from the view model's uuid.
 */
package com.gh.gamecenter.video.detail

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import android.preference.PreferenceManager
import com.gh.common.AppExecutors
import com.gh.common.MainThreadRunner
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.countOccurrences
import com.gh.common.util.doOnAnimationEnd
import com.gh.common.util.doOnEnd
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setGoneIf
import com.gh.common.volume.MuteListener
import com.gh.common.volume.VolumeObserver
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBRecommed
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.video.game.GameVideoActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.jakewharton.rxbinding2.view.RxView
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.NetInfoModule
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import com.gh.common.view.LikeView
import kotlinx.android.synthetic.main.layout_video_detail_surface.view.*

import org.greenrobot.eventbus.EventBus

class DetailPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Pending 1.5-second auto-hide of the controls started by `changeUiToPlayingShow`. It is
     * disposed when it fires, when a new one replaces it, and when the view detaches.
     */
    var mScheduledHideDisposable: Disposable? = null
    /**
     * Set by the manual retry button so that the next `onSeekComplete` returns at once instead of
     * treating the retry seek as a stall.
     */
    var mRetry: Boolean = false
    /**
     * Video duration in milliseconds, captured together with `mLastBufferPoint` when a seek lands
     * outside the buffered range.
     */
    var mDuration: Int = 0
    private var mIsDragSeek = false
    /**
     * Buffer percentage (0–100) saved at the same moment. The retry button multiplies it by
     * `mDuration` / 100 to pick where to resume.
     */
    var mLastBufferPoint: Int = 0
    var weChatAnimate: AnimatorSet? = null
    /**
     * Time of the previous ACTION_UP, used by `onTouch` to spot double taps within 300 ms.
     */
    private var mLastClickTime: Long = 0
    /**
     * Delivers the delayed single-tap message that `onTouch` posts. Its callback, set in `init`,
     * toggles play/pause.
     */
    private var mHandler: Handler? = null
    var mVideoEntity: VideoEntity? = null

    var mContentLength: Double = 0.toDouble()
    /**
     * True once the user has interacted (start toggle, drag, pause). It makes
     * `changeUiToPlayingShow` show the bottom bar and schedule its auto-hide rather than hide
     * everything. It is reset in `changeUiToNormal`.
     */
    private var byStartedClick: Boolean = false

    /**
     * Caps the automatic restart in `onError` and `netWorkErrorLogic` to one attempt per
     * attachment. `onDetachedFromWindow` resets it to zero.
     */
    private var mPlayRetryCount = 0

    var mViewModel: VideoDetailContainerViewModel? = null
    val mEntrance: String = "(视频详情)"

    private var mGameName: String = ""
    /**
     * Title and id joined by `StringUtils.combineTwoStrings`. It is the default label for most
     * tracking events.
     */
    var mCombinedTitleAndId: String = ""

    /**
     * Looked up when the property initializers run. The same references are used by the dismiss
     * handlers in `updateViewDetail` and by `hideAllButton`.
     */
    var watchedContainer = findViewById<View>(R.id.watchedContainer)

    var watchedTv = findViewById<TextView>(R.id.watchedTv)

    /**
     * Number of completed plays of the current video. The first completion reports only
     * "finished". Each later one also reports a repeat with the count before it is incremented.
     */
    var repeatPlayCount = 0

    val currentIsFullscreen: Boolean
        get() = mIfCurrentIsFullscreen

    var currentPosition: Long
        get() = mCurrentPosition
        set(value) {
            mCurrentPosition = value
        }

    val videoAllCallBack: VideoAllCallBack
        get() = mVideoAllCallBack

    /**
     * Assign the view model before calling `unMute`, because `unMute` fetches the player manager
     * by `getKey`, which is built from the view model's uuid. This also starts every bound video
     * with sound on, and wires the volume icon to `toggleMute`.
     */
    fun setViewModel(viewModel: VideoDetailContainerViewModel) {
        mViewModel = viewModel
        unMute()
        volume.setOnClickListener { toggleMute() }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_video_detail_surface
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    init {
        // Runs when the 300 ms single-tap message from `onTouch` is delivered without a second tap
        // cancelling it. Taps that ended a brightness, volume or seek gesture are ignored.
        val mHandlerCallback = Handler.Callback {
            if (!mChangePosition && !mChangeVolume && !mBrightness) {
                onClickUiToggle(null)
            }
            true
        }
        mHandler = Handler(mHandlerCallback)

        // Replaces the base gesture detector. Double taps are detected separately by the timing
        // logic in `onTouch`.
        gestureDetector = GestureDetector(context.applicationContext, DetailPlayerViewClosure2())
    }

    /**
     * Mirrors mute changes reported by `VolumeObserver` into the player without the analytics that
     * a manual toggle records.
     */
    private val mMuteCallback: MuteListener = object : MuteListener {
        override fun onMute(isMute: Boolean) {
            if (isMute) mute() else unMute()
        }
    }
    private val mVolumeObserver = VolumeObserver(mMuteCallback)

    override fun init(context: Context) {
        super.init(context)

        // Shows the cover image while nothing is playing: state -1, normal, or error.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.visibility = View.VISIBLE
        }

        // Only the fullscreen copy of the player shows a back button and the title background.
        if (mIfCurrentIsFullscreen) {
            showBackBtn()
        } else {
            hideBackBtn()
        }
    }

    /**
     * Each detail page gets its own `CustomManager` keyed by `getKey`, so separate pages do not
     * share one media player. The application context is passed so the manager does not hold an
     * activity.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        CustomManager.getCustomManager(getKey()).initContext(context.applicationContext)
        return CustomManager.getCustomManager(getKey())
    }

    override fun createNetWorkState() {
        // The network listener is created once and then reused on every call from
        // `changeUiToPreparingShow`.
        if (mNetInfoModule == null) {
            mNetInfoModule = NetInfoModule(mContext.applicationContext,
                    NetInfoModule.NetChangeListener { netState ->
                        if (mNetSate != netState) {
                            Debuger.printfError("******* change network state ******* $netState")
                            mNetChanged = true
                        }

                        // Auto-retry: if the error panel is showing and any connection type other
                        // than "NONE" is reported, playback restarts from the current position.
                        if (this.findViewById<LinearLayout>(R.id.errorContainer).visibility == View.VISIBLE && "NONE" != netState) {
                            recordMta("自动重试")
                            TrackUtils2.trackEvent("视频详情", "自动重试", mCombinedTitleAndId)
                            seekOnStart = currentPositionWhenPlaying.toLong()
                            startPlayLogic()
                        }

                        mNetSate = netState
                    })
            // Seeds the last-known state so the first callback only flags a change when the
            // connection type really differs.
            mNetSate = mNetInfoModule.currentConnectionType
        }
    }

    /**
     * Watches all of `Settings.System` (descendants included) so that changes to system volume
     * reach `mMuteCallback`. It pairs with `unObserveVolume`, which `onDetachedFromWindow` calls.
     */
    fun observeVolume(activity: AppCompatActivity) {
        activity.contentResolver?.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                mVolumeObserver)

    }

    fun unObserveVolume(activity: AppCompatActivity) {
        activity.contentResolver?.unregisterContentObserver(mVolumeObserver)
    }

    /**
     * Loops the video. Each natural end reports completion, bumps `repeatPlayCount`, restarts from
     * 0 ms and starts the share-icon animation.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        uploadVideoStreamingPlaying("播放完毕")
        if (repeatPlayCount > 0) {
            uploadVideoStreamingPlaying("重复播放完毕", "${repeatPlayCount}次")
        }
        repeatPlayCount++
        seekOnStart = 0
        startPlayLogic()

        playWechatAnimation()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Analytics run before `super.onClick`, so `currentState` still holds the pre-toggle
            // state. Any state other than playing is logged as resume, and playing is logged as
            // pause. `mVideoEntity` must be bound by `updateViewDetail` first, or the `!!` throws.
            R.id.start -> {
                if (currentState != CURRENT_STATE_PLAYING) {
                    //继续播放

                    //mta统计
                    recordMta("播放")
                    recordMta(if (mIfCurrentIsFullscreen) "全屏播放-继续播放" else "继续播放")
                    TrackUtils2.trackEvent("视频详情", "播放", mCombinedTitleAndId)

                    TrackUtils2.trackEvent("视频详情", if (mIfCurrentIsFullscreen) "全屏播放-继续播放" else "继续播放", "${mVideoEntity!!.title}（${mVideoEntity!!.id}）")

                    //流量统计
                    uploadVideoStreamingPlaying("继续")

                } else {
                    //暂停

                    //mta统计
                    recordMta("暂停")
                    recordMta(if (mIfCurrentIsFullscreen) "全屏播放-点击暂停" else "点击暂停")
                    TrackUtils2.trackEvent("视频详情", "暂停", mCombinedTitleAndId)

                    TrackUtils2.trackEvent("视频详情", if (mIfCurrentIsFullscreen) "全屏播放-点击暂停" else "点击暂停", "${mVideoEntity!!.title}（${mVideoEntity!!.id}）")

                    //流量统计
                    uploadVideoStreamingPlaying("暂停")
                }
                super.onClick(v)
            }
            R.id.thumb -> {
                // Tapping the cover behaves exactly like the start button, including its
                // analytics.
                mStartButton.performClick()
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * Single taps toggle playback through the start button instead of showing or hiding controls.
     * The flag makes the next playing state show the bottom bar.
     */
    override fun onClickUiToggle(event: MotionEvent?) {
        byStartedClick = true
        mStartButton.performClick()
    }

    /**
     * Window Y coordinate of the game-name view's top edge, read from `getLocationInWindow`.
     */
    fun getGameTitleY(): Int {
        val location = IntArray(2)
        gameName.getLocationInWindow(location)
        return location[1]
    }

    fun updateThumb(url: String) {
        Picasso.with(context).load(url).into(thumbImage)
    }

    @SuppressLint("CheckResult")
    fun updateViewDetail(videoEntity: VideoEntity) {
        mVideoEntity = videoEntity

        // Prefers the nested game's name, then the flat `gameName` field, then an empty string.
        mGameName = videoEntity.game?.name
                ?: videoEntity.gameName
                        ?: ""
        mCombinedTitleAndId = StringUtils.combineTwoStrings(videoEntity.title, videoEntity.id)

        gameNameTv.text = mGameName
        usernameTv.text = "@" + videoEntity.user.name
        videoTitleTv.text = videoEntity.title
        if (videoEntity.user.badge != null) {
            sdv_user_badge.visibility = View.VISIBLE
            tv_badge_name.visibility = View.VISIBLE
            ImageUtils.loadImage(sdv_user_badge, videoEntity.user.badge.icon)
            tv_badge_name.text = videoEntity.user.badge.name
        } else {
            sdv_user_badge.visibility = View.GONE
            tv_badge_name.visibility = View.GONE
        }
        // The badge text forwards its clicks to the badge icon, so both share one handler.
        sdv_user_badge.setOnClickListener(DetailPlayerViewUpdateViewDetailClosure(this, videoEntity))
        tv_badge_name.setOnClickListener {
            sdv_user_badge.performClick()
        }
        // The liked icon needs both a vote and a logged-in user. A stale vote flag after logout
        // shows the unliked icon.
        if (videoEntity.me.isVoted && UserManager.getInstance().isLoggedIn) {
            likeIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_detail_liked))
        } else {
            likeIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_detail_like))
        }
        // The follow button is hidden for the viewer's own videos and for authors already
        // followed.
        attentionIv.setGoneIf(videoEntity.user.id == UserManager.getInstance().userId || videoEntity.me.isFollower)
        attentionIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_detail_follow))
        // `RxView.clicks` installs a click listener, so later calls for another entity skip this
        // and keep the first subscription. The throttle accepts only the first click in each
        // one-second window. `like()` reads `mVideoEntity`, so it always acts on the currently
        // bound entity.
        if (!likeContainer.hasOnClickListeners())
            RxView.clicks(likeContainer)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe { like() }
        shareCountTv.text = videoEntity.shareCount.toString()
        likeCountTv.text = videoEntity.vote.toString()
        commentCountTv.text = videoEntity.commentCount.toString()
        gameIconView.displayGameIcon(videoEntity.game?.rawIcon
                ?: videoEntity.gameIcon, videoEntity.game?.iconSubscript)
        ImageUtils.loadImage(userIconIv, videoEntity.user.icon)
        // When there is no avatar frame, INVISIBLE (not GONE) keeps its layout space.
        if (videoEntity.user.border.isNotEmpty()){
            userIconBorderIv.visibility = View.VISIBLE
            ImageUtils.loadImage(userIconBorderIv, videoEntity.user.border)
        }else {
            userIconBorderIv.visibility = View.INVISIBLE
        }

        usernameTv.setOnClickListener {
            recordMta("点击用户名字")
            TrackUtils2.trackEvent("视频详情", "点击名字", mCombinedTitleAndId)
            uploadVideoStreamingPlaying("点击昵称")
            // A null user id becomes an empty string before opening the profile.
            AppRouter.openUserHome(context, videoEntity.user.id
                    ?: "", 2, mEntrance, "视频详情")
        }
        userIconIv.setOnClickListener {
            recordMta("点击用户头像")
            TrackUtils2.trackEvent("视频详情", "点击用户头像", mCombinedTitleAndId)
            uploadVideoStreamingPlaying("点击头像")
            AppRouter.openUserHome(context, videoEntity.user.id
                    ?: "", 2, mEntrance, "视频详情")
        }
        gameName.setOnClickListener {
            // Clicks on the game name are ignored for inactive games.
            if (videoEntity.gameActive) {
                recordMta("点击游戏名字")
                TrackUtils2.trackEvent("视频详情", "点击游戏名字", mCombinedTitleAndId)
                uploadVideoStreamingPlaying("点击游戏名字")
                context.startActivity(GameVideoActivity.getIntent(context, videoEntity.gameId, mEntrance, "视频详情"))
            }
        }
        gameIconView.setOnClickListener {
            recordMta("查看游戏")
            TrackUtils2.trackEvent("视频详情", "查看游戏", mCombinedTitleAndId)
            uploadVideoStreamingPlaying("点击游戏图标")
            // Opens the game detail only when the game has an exposure event.
            if (videoEntity.game?.exposureEvent != null) {
                GameDetailActivity.startWithIdEvent(context, videoEntity.gameId, mEntrance, videoEntity.game?.exposureEvent)
            }
        }
        commentContainer.setOnClickListener {
            recordMta("评论")
            TrackUtils2.trackEvent("视频详情", "评论", mCombinedTitleAndId)
            uploadVideoStreamingPlaying("打开评论弹窗")
            // Comments open only for approved videos. Pending and failed videos show a review
            // toast, and any other status does nothing. `isPauseVideo` is cleared before the
            // comment screen starts, and the result comes back with request code 8123.
            when (videoEntity.status) {
                "pass" -> {
                    mViewModel?.isPauseVideo = false
                    val intent = CommentActivity.videoIntent(
                            context,
                            videoEntity.id,
                            videoEntity.commentCount,
                            videoEntity.user.id == UserManager.getInstance().userId,
                            false)
                    (context as Activity).startActivityForResult(intent, 8123)
                }
                "pending",
                "fail" -> ToastUtils.toast(context, "该作品正在审核中，暂时无法评论哦")
            }
        }
        attentionIv.setOnClickListener(DetailPlayerViewUpdateViewDetailClosure9(this, videoEntity))
        shareContainer.setOnClickListener(DetailPlayerViewUpdateViewDetailClosure10(this))
        // Dismisses the watched-it-all prompt and posts `EBRecommed` on the default bus for
        // whoever subscribes.
        watchedContainer.setOnClickListener {
            watchedContainer.visibility = View.GONE
            EventBus.getDefault().post(EBRecommed())
        }
        closeIv.setOnClickListener {
            watchedContainer.visibility = View.GONE
        }
        censoringContainer.setOnClickListener {
            AppRouter.openWebPage(context, "https://static.example/page/video_rule/video_rule.html", mEntrance)
        }
        errorBtn.setOnClickListener {
            recordMta("手动点击重试")
            TrackUtils2.trackEvent("视频详情", "点击重试", mCombinedTitleAndId)
            // Without a network, the click only re-shows the error state and skips the retry.
            if (!NetworkUtils.isAvailable(mContext)) {
                ToastUtils.toast(context, "网络错误，视频播放失败")
                setViewShowState(mStartButton, View.INVISIBLE)
                errorContainer.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // Marks the next seek as a retry so that `onSeekComplete` does not re-run its stall
            // check. Example: a 40% buffer point of a 120000 ms video resumes at 40 * 120000 / 100
            // = 48000 ms.
            mRetry = true
            setSeekOnStart((mLastBufferPoint * mDuration / 100).toLong())
            startPlayLogic()
        }

        // One-shot request to open comments right after binding. The flag is cleared first so a
        // rebind does not reopen them.
        if (mViewModel?.showComment == true) {
            mViewModel?.showComment = false
            commentContainer.performClick()
        }

        // Game row and review banner by state. Inactive game or failed review: both gone. Pending:
        // the game row stays INVISIBLE, keeping its space, and the banner shows. Pass: the game
        // row shows and the banner is hidden. Any other status leaves both unchanged.
        if (!videoEntity.gameActive) {
            gameContainer.visibility = View.GONE
            censoringContainer.visibility = View.GONE
        } else {
            when (videoEntity.status) {
                "fail" -> {
                    gameContainer.visibility = View.GONE
                    censoringContainer.visibility = View.GONE
                }
                "pending" -> {
                    gameContainer.visibility = View.INVISIBLE
                    censoringContainer.visibility = View.VISIBLE
                }
                "pass" -> {
                    gameContainer.visibility = View.VISIBLE
                    censoringContainer.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Ends the share-icon animator and puts back the normal share icon.
     */
    fun removeWechatAnimation() {
        weChatAnimate?.end()
        weChatAnimate = null
        shareIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_detail_share))
    }

    private fun like(isDoubleClick: Boolean = false) {
        // Undo is chosen only when the stored vote and a logged-in session agree. The count and
        // flag are changed locally and posted to `needToUpdateVideoInfo` before `undoVoteVideo`.
        if (mVideoEntity!!.me.isVoted && UserManager.getInstance().isLoggedIn) {
            //取消点赞
            //mta统计
            recordMta("取消点赞")

            TrackUtils2.trackEvent("视频详情", "取消点赞", mCombinedTitleAndId)

            //流量统计
            uploadVideoStreamingPlaying("取消点赞")

            mVideoEntity?.run {
                vote -= 1
                me.isVoted = false
                mViewModel?.needToUpdateVideoInfo?.postValue(this)
            }
            mViewModel?.undoVoteVideo(mVideoEntity)
        } else {
            //点赞
            if (LoginUtils.isLoggedIn()) {

                TrackUtils2.trackEvent("视频详情", if (isDoubleClick) "双击点赞" else "点赞", mCombinedTitleAndId)

                if (isDoubleClick) {
                    //mta统计
                    recordMta("双击点赞")
                    //流量统计
                    uploadVideoStreamingPlaying("双击点赞")
                }
                //mta统计
                recordMta("点赞")

                //流量统计
                uploadVideoStreamingPlaying("点赞")

                // A null status maps to an empty string and matches no branch, so nothing happens.
                // Only approved videos play the animation, update the count optimistically and
                // call `voteVideo`.
                when (mVideoEntity?.status ?: "") {
                    "pending",
                    "fail" -> ToastUtils.toast(context, "该作品正在审核中，暂时无法点赞哦")

                    "pass" -> {
                        playLikeAnimation()
                        mVideoEntity?.run {
                            vote += 1
                            me.isVoted = true
                            mViewModel?.needToUpdateVideoInfo?.postValue(this)
                        }
                        mViewModel?.voteVideo(mVideoEntity)

                        // 从启动弹窗进入时按入口中的 "+" 数量决定是否打点
                        if (mViewModel?.entrance?.contains("(启动弹窗)") == true && mViewModel?.entrance?.countOccurrences("+")!! <= 1) {
                            TrackUtils.track()
                        }
                    }
                }
            } else {
                // Logged-out users are routed to login with the callback object passed in.
                uploadVideoStreamingPlaying("点赞-跳转登录")

                LoginUtils.requireLoginAndNavigate(context, "(游戏详情)", DetailPlayerViewLikeClosure3)
            }
        }
    }

    private fun playWechatAnimation() {
        // Starts only when no share animation is stored. It scales the share icon down to zero
        // over 250 ms, and the completion callback is a separate closure object.
        if (weChatAnimate == null) {
            val animator = shareIv.animate()
                    .scaleX(0f)
                    .scaleY(0f)
                    .apply {
                        duration = 250
                    }
            animator.doOnEnd(DetailPlayerViewPlayWechatAnimationClosure(this))
            animator.start()

        }
    }

    /**
     * Current like animation view. It is replaced by each `playLikeAnimation` and cleared by
     * `removeLikeAnimation`.
     */
    var mLottieLike: LottieAnimationView? = null

    /**
     * The root of the inflated surface layout (a LikeView), which hosts the double-tap hearts.
     */
    private val likeView: LikeView
        get() {
            // Scans only direct children and returns the first `LikeView` found. It throws if the
            // inflated layout has none.
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child is LikeView) return child
            }
            throw IllegalStateException("layout_video_detail_surface has no LikeView root")
        }

    /**
     * Clears any running like animation first, so only one Lottie view is attached at a time.
     */
    private fun playLikeAnimation() {
        removeLikeAnimation()

        mLottieLike = LottieAnimationView(context)
        mLottieLike?.setAnimation("lottie/like.json")

        val locationArray = IntArray(2)
        likeIv.getLocationInWindow(locationArray)
        // Centres a 60 dp square on the like icon's window centre. For example, an icon at x = 900
        // px with width 60 gives x = 930, and at 3x density the square is 180 px, so the left
        // margin is 930 - 90 = 840.
        val x = locationArray[0] + likeIv.width / 2
        val y = locationArray[1] + likeIv.height / 2

        val params = RelativeLayout.LayoutParams(60F.dpToPxFromApp(), 60F.dpToPxFromApp())
        params.leftMargin = x - 60F.dpToPxFromApp() / 2
        params.topMargin = y - 60F.dpToPxFromApp() / 2
        mLottieLike?.layoutParams = params

        // The static icon is hidden while the animation plays, and shown again when it ends or is
        // removed.
        likeIv.visibility = View.INVISIBLE

        likeView.addView(mLottieLike)
        mLottieLike?.playAnimation()
        mLottieLike?.doOnAnimationEnd {
            likeView.removeView(mLottieLike)
            likeIv.visibility = View.VISIBLE
        }
    }

    fun removeLikeAnimation() {
        // Safe to call repeatedly, because the cleanup runs only when an animation view is stored.
        if (mLottieLike != null) {
            likeIv.visibility = View.VISIBLE
            likeView.removeView(mLottieLike)
            mLottieLike = null
        }
    }

    fun removeAttentionAnimation(){
        attentionLottie?.cancelAnimation()
        attentionLottie.visibility = View.GONE
    }

    fun removeAnimation() {
        removeAttentionAnimation()
        removeWechatAnimation()
        removeLikeAnimation()
    }

    /**
     * A double tap always plays the heart effect for logged-in users with a bound video. The vote
     * is sent only if not already voted and the network is up, so double tapping never removes a
     * like. Logged-out users get a toast plus three tracking calls.
     */
    override fun touchDoubleUp(e: MotionEvent?) {
        if (UserManager.getInstance().isLoggedIn) {
            val videoEntity = mVideoEntity
            if (videoEntity != null) {
                likeView.runLikeAnimation(e)
                if (!videoEntity.me.isVoted && NetworkUtils.isAvailable(mContext))
                    like(true)
            }
        } else {
            ToastUtils.showShortToast("双击点赞，请先登录")
            recordMta("双击点赞-请先登录")
            uploadVideoStreamingPlaying("双击点赞-请先登录")
            TrackUtils2.trackEvent("视频详情", "双击点赞-请先登录", mCombinedTitleAndId)
        }
    }


    override fun resetProgressAndTime() {
        super.resetProgressAndTime()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching resets the one-retry budget, stops the volume observer and cancels the pending
        // auto-hide. The context must be an `AppCompatActivity`.
        mPlayRetryCount = 0
        unObserveVolume(context as AppCompatActivity)

        mScheduledHideDisposable?.dispose()
        mScheduledHideDisposable = null
    }

    /**
     * While preparing, the cover and thin progress bar show and the spinner stays hidden. If the
     * player is still preparing after 2000 ms the spinner appears, and `delay` then waits 10000 ms
     * more before declaring an error when offline.
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mLoadingProgressBar, View.GONE)
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mBottomContainer, View.GONE)
        errorContainer.visibility = View.GONE

        createNetWorkState()
        listenerNetWorkState();

        AppExecutors.getExecutor().postDelayed({
            if (mCurrentState == CURRENT_STATE_PREPAREING) {
                setViewShowState(mLoadingProgressBar, View.VISIBLE)
                delay()
            }
        }, 2000)
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
        setViewShowState(mBottomProgressBar, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // The normal state forgets earlier user interaction, so the next playback starts with
        // controls hidden.
        byStartedClick = false
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mBottomContainer, View.GONE)
        errorContainer.visibility = View.GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mBottomProgressBar, View.GONE)
        setViewShowState(mBottomContainer, View.VISIBLE)
        errorContainer.visibility = View.GONE
        removeLikeAnimation()
        // Pausing counts as interaction, so resuming shows the bottom bar briefly before it
        // auto-hides.
        byStartedClick = true
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mBottomContainer, View.GONE)
        errorContainer.visibility = View.VISIBLE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        // 播放过程中隐藏暂停按钮
        setViewShowState(mStartButton, View.INVISIBLE)


        // Playback that started without user input hides all controls at once. After interaction,
        // the bottom bar shows and an auto-hide is scheduled.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, View.GONE)
            setViewShowState(mBottomProgressBar, View.VISIBLE)
            hideAllWidget()
        } else {
            setViewShowState(mBottomContainer, View.VISIBLE)
            setViewShowState(mBottomProgressBar, View.GONE)

            // Drops any earlier auto-hide so that only one timer runs.
            if (mScheduledHideDisposable != null && !mScheduledHideDisposable!!.isDisposed) {
                mScheduledHideDisposable!!.dispose()
                mScheduledHideDisposable = null
            }

            // Ticks every millisecond on the main thread. Once the tick count reaches 1500 (about
            // 1.5 s) and the player is still playing, the timer stops itself and the controls
            // hide. If the player is not playing, ticks keep coming until it is.
            mScheduledHideDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (it >= 1500 && currentState == CURRENT_STATE_PLAYING) {
                            mScheduledHideDisposable?.dispose()
                            mScheduledHideDisposable = null

                            hideAllWidget()

                            removeLikeAnimation()
                        }
                    }
        }
        errorContainer.visibility = View.GONE
    }

    /**
     * Second stage of the preparing timeout: after 10000 ms still preparing with no network,
     * switch to the error UI.
     */
    fun delay(){
        AppExecutors.getExecutor().postDelayed({
            if (mCurrentState == CURRENT_STATE_PREPAREING
                    && !NetworkUtils.isAvailable(mContext)){
                changeUiToError()
            }
        } ,10000)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        // During a drag-initiated buffer the bottom bar (with the seek bar) stays visible.
        // Otherwise only the thin progress line shows.
        if (mIsDragSeek) {
            setViewShowState(mBottomProgressBar, View.GONE)
            setViewShowState(mBottomContainer, View.VISIBLE)
        } else {
            setViewShowState(mBottomProgressBar, View.VISIBLE)
            setViewShowState(mBottomContainer, View.GONE)
        }
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        setViewShowState(mLoadingProgressBar, View.GONE)
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mBottomContainer, View.GONE)
        errorContainer.visibility = View.GONE
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        setViewShowState(mBottomContainer, View.GONE)
    }

    /**
     * Every hide leaves the thin progress line visible in place of the bottom bar.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun showWifiDialog() {

        // If the "tranfficvideo" preference is off, mobile playback just starts, with a toast only
        // the first time. If it is on, a confirm dialog is shown the first time instead. The
        // "non_wifi_tips" flag is cleared on either path, so each prompt appears at most once.
        val isSelected= PreferenceManager.getDefaultSharedPreferences(context).getBoolean("tranfficvideo" ,false)
        val isFirst = PreferenceUtils.getBooleanWithDefault("non_wifi_tips", true)
        if (!isSelected) {
            //如果没有弹过 提示弹框
            if (isFirst) {
                ToastUtils.toast(context, "当前为非Wi-Fi环境，请注意流量消耗")
            }

            PreferenceUtils.putBoolean2("non_wifi_tips", false)
            startPlayLogic()
            return
        }


        if (isFirst) {
            //如果没有弹过 提示弹框

            DialogUtils.showConfirmDialog(context, "注意",
                    "您当前使用的移动网络，确定要继续播放视频吗？",
                    "继续播放",
                    "暂时不了",
                    object : DialogUtils.ConfirmCallback {
                        override fun onConfirm() {
                            HaloApp.putCache("should_show_video_mobile_warning", false)
                            PreferenceUtils.putBoolean2("non_wifi_tips", false)
                            startPlayLogic()
                        }
                    },
                    object : DialogUtils.CancelListener {
                        // Cancelling closes the page only outside the home video feed, and only
                        // when `isHomeVideo` is actually false (not null).
                        override fun onCancel() {
                            //点击取消按钮 退出该页面
                            if (mViewModel?.isHomeVideo == false) (context as Activity).finish()
                        }
                    })

        } else {
            //提示过 不需要再次提示
            startPlayLogic()
        }
    }

    override fun startAfterPrepared() {
        super.startAfterPrepared()
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mBottomProgressBar, View.VISIBLE)
        setViewShowState(mBottomContainer, View.GONE)
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Hide requests for the cover are dropped here. It becomes invisible only through the fade
        // in `onSurfaceUpdated`, which sets visibility directly, so the cover stays until video
        // frames arrive.
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        super.onStartTrackingTouch(seekBar)
        // Dragging counts as interaction. `mIsDragSeek` keeps the bottom bar during buffering and
        // stops `onSeekComplete` from reporting a finish.
        byStartedClick = true

        mIsDragSeek = true
        if (mIfCurrentIsFullscreen) {
            recordMta("全屏播放-拖动进度条")
            TrackUtils2.trackEvent("视频详情", "全屏播放-拖动进度条", "${mVideoEntity!!.title}（${mVideoEntity!!.id}）")
        }

        uploadVideoStreamingPlaying("开始拖动")
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)

        // Dragging back to 0 ms is reported separately for the playing-like states and the paused
        // state.
        if (currentPositionWhenPlaying.toLong() == 0L) {
            when (mCurrentState) {
                GSYVideoView.CURRENT_STATE_PREPAREING,
                GSYVideoView.CURRENT_STATE_PLAYING,
                GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START -> uploadVideoStreamingPlaying("开始播放-拖回0秒")
            // 暂停
                GSYVideoView.CURRENT_STATE_PAUSE -> uploadVideoStreamingPlaying("暂停-拖回0秒")
            }
        }
        // The end position is sent in whole seconds. For example, 65432 ms sends "65".
        uploadVideoStreamingPlaying("结束拖动", (currentPositionWhenPlaying / 1000).toString())

        // A drag while paused resumes playback.
        if (mCurrentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            onVideoResume(false)
        }
    }

    override fun updateStartImage() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            val imageView = mStartButton as ImageView
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_game_detail_pause))
        } else {
            val imageView = mStartButton as ImageView
            imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_video_detail_play))
        }
    }

    /**
     * Shows the error panel, then makes one automatic restart from the current position until the
     * view detaches.
     */
    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        ToastUtils.toast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        errorContainer.visibility = View.VISIBLE

        if (mPlayRetryCount < 1) {
            seekOnStart = currentPositionWhenPlaying.toLong()
            startPlayLogic()
            mPlayRetryCount += 1
        }
    }

    override fun netWorkErrorLogic() {
        // Same recovery as `onError`, but the player is paused first and the loading spinner is
        // hidden.
        getGSYVideoManager().pause()
        ToastUtils.toast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        setViewShowState(mLoadingProgressBar, View.GONE)
        errorContainer.visibility = View.VISIBLE

        if (mPlayRetryCount < 1) {
            seekOnStart = currentPositionWhenPlaying.toLong()
            startPlayLogic()
            mPlayRetryCount += 1
        }
    }

    override fun onSeekComplete() {
        super.onSeekComplete()
        // A seek caused by the manual retry is not checked again, which prevents a
        // release-and-retry loop.
        if (mRetry) {
            mRetry = false
            return
        }
        try {
            // 通过反射读取播放管理器的缓冲进度
            var field = getGSYVideoManager().javaClass.superclass.getDeclaredField("bufferPoint")
            field.isAccessible = true
            val bufferPoint = field.get(getGSYVideoManager()) as Int
            // A buffer value of 0 or 100 from either source is taken as the video having played
            // through, reported only when the seek was not a user drag. Any other value means the
            // seek landed outside buffered data: the position inputs for the retry button are
            // saved, the player is released, and preparing is shown again.
            if (bufferPoint == 0 || bufferPoint == 100 || mBufferPoint == 0 || mBufferPoint == 100) {
                if (!mIsDragSeek) {
                    // 播放完毕
                    uploadVideoStreamingPlaying("播放完毕")
                    if (repeatPlayCount > 0) {
                        uploadVideoStreamingPlaying("重复播放完毕", "${repeatPlayCount}次")
                    }
                    repeatPlayCount++
                }
            } else {
                mLastBufferPoint = mBufferPoint
                mDuration = duration
                getGSYVideoManager().releaseMediaPlayer()
                changeUiToPreparingShow()

                // If there is still no network 10000 ms after the release, show the error UI.
                postDelayed({
                    if (!NetworkUtils.isAvailable(mContext)) {
                        ToastUtils.toast(context, "网络错误，视频播放失败")
                        changeUiToError()
                    }
                },10000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mIsDragSeek = false
    }

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        // Returning from fullscreen re-applies the stored mute state and hides the back button.
        updateMuteStatus()
        hideBackBtn()
    }

    override fun onCompletion() {
        // Position in whole seconds at completion. For example, 95400 ms gives 95.
        val time = (getGSYVideoManager().currentPosition / 1000).toInt()

        TrackUtils2.trackEventWithCount("视频播放量_按位置", time, mViewModel?.path, mCombinedTitleAndId)

        TrackUtils2.trackEventWithCount("视频播放量_游戏加位置", time, mGameName, mViewModel?.path)

        super.onCompletion()
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Each ACTION_UP cancels the pending single-tap message. A second up within 300 ms is a
        // double tap and calls `touchDoubleUp`. Otherwise message 1 is posted, and if no second
        // tap arrives within 300 ms the handler callback toggles playback. The event is always
        // passed on to the base class.
        if (event.action == MotionEvent.ACTION_UP) {
            mHandler?.removeCallbacksAndMessages(null)

            val now = System.currentTimeMillis()
            if (now - mLastClickTime < 300) {
                touchDoubleUp(event)
            } else {
                mHandler?.sendEmptyMessageDelayed(1, 300)
            }
            mLastClickTime = now
        }
        return super.onTouch(v, event)
    }

    fun toggleMute() {
        // Chosen from the entity's flag, not the player. With no entity bound, the flag is not
        // true, so the toggle mutes.
        if (mVideoEntity?.videoIsMuted == true) {
            unMute(true)
        } else {
            mute(true)
        }
    }

    /**
     * @param hasMta mta统计开关
     */
    private fun mute(hasMta: Boolean = false) {
        // The mute state lives on the bound entity, which lets `updateMuteStatus` restore it after
        // a layout change. The player manager is cast to `CustomManager`, the type
        // `getGSYVideoManager` returns. Only user-initiated calls show the toast and record
        // analytics.
        mVideoEntity?.videoIsMuted = true
        volume.setImageResource(R.drawable.ic_game_detail_volume_off)
        (getGSYVideoManager() as CustomManager).setNeedMute(true)

        if (hasMta) {
            ToastUtils.showShortToast("当前处于静音状态")
            recordMta(if (mIfCurrentIsFullscreen) "全屏播放-点击静音" else "点击静音")
            TrackUtils2.trackEvent("视频详情",
                    if (mIfCurrentIsFullscreen) "全屏播放-点击静音" else "点击静音",
                    "${mVideoEntity!!.title}（${mVideoEntity!!.id}）")

            uploadVideoStreamingPlaying("静音")
        }
    }

    /**
     * @param hasMta mta统计开关
     */
    private fun unMute(hasMta: Boolean = false) {
        // Mirror of `mute`: clears the entity flag, switches the icon and unmutes the manager.
        // Analytics are recorded only for user toggles.
        mVideoEntity?.videoIsMuted = false
        volume.setImageResource(R.drawable.ic_game_detail_volume_on)
        (getGSYVideoManager() as CustomManager).setNeedMute(false)

        if (hasMta) {
            recordMta(if (mIfCurrentIsFullscreen) "全屏播放-解除静音" else "解除静音")
            TrackUtils2.trackEvent("视频详情",
                    if (mIfCurrentIsFullscreen) "全屏播放-解除静音" else "解除静音",
                    "${mVideoEntity!!.title}（${mVideoEntity!!.id}）")

            uploadVideoStreamingPlaying("解除静音")
        }
    }

    fun updateMuteStatus() {
        if (mVideoEntity?.videoIsMuted == true) {
            mute()
        } else {
            unMute()
        }
    }

    /**
     * Manager key per view model. When no view model is set, the template writes "null" in place
     * of the uuid.
     */
    private fun getKey(): String {
        return "detail_${mViewModel?.uuid}"
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // When the first frame surface arrives, the visible cover fades out over 100 ms, becomes
        // INVISIBLE, and has its alpha reset to 1 so that the next show is fully opaque.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            var animation = mThumbImageViewLayout.animate()
                    .alpha(0f)
                    .setDuration(100)
            animation.doOnEnd {
                mThumbImageViewLayout.visibility = View.INVISIBLE
                animation = null
                mThumbImageViewLayout.alpha = 1f
            }
            animation.start()
        }
    }

    /**
     * Hands the action and an optional time string (empty by default) to
     * `MainThreadRunner.runAsync` through a closure object bound to this view.
     */
    fun uploadVideoStreamingPlaying(action: String, time: String? = "") {
        MainThreadRunner.runAsync(false, DetailPlayerViewUploadVideoStreamingPlayingClosure(this, action, time))
    }

    fun videoPlayStatus(): String {
        // Preparing, playing and buffering all report "play", pause reports "pause", and every
        // other state gives an empty string.
        return when (mCurrentState) {
            CURRENT_STATE_PREPAREING -> "play"
            CURRENT_STATE_PLAYING -> "play"
            CURRENT_STATE_PLAYING_BUFFERING_START -> "play"

            CURRENT_STATE_PAUSE -> "pause"
            else -> ""
        }
    }

    fun recordMta(key: String, value: String = "") {
        val viewModel = mViewModel
        // Records only inside the home video feed. The category depends on whether the location is
        // the newest tab, and the label defaults to the title-id string when no value is given.
        if (viewModel != null && viewModel.isHomeVideo)
            TrackUtils2.trackEvent(if (viewModel.location == VideoDetailContainerViewModel.Location.VIDEO_NEWEST.value) "视频流_最新" else "视频流_推荐", key, if (value.isEmpty()) mCombinedTitleAndId else value)
    }

    private fun showBackBtn() {
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        mBackButton?.visibility = View.VISIBLE
    }

    private fun hideBackBtn() {
        mTopContainer?.setBackgroundResource(0)
        mBackButton?.visibility = View.GONE
    }

    fun hideAllButton(isGone: Boolean) {
        // Hides or restores the side and bottom action areas. The watched prompt is only hidden
        // here, never re-shown.
        containerRl.setGoneIf(isGone)
        actionLayout.setGoneIf(isGone)
        if (isGone) {
            watchedContainer.visibility = View.GONE
        }
    }


}
