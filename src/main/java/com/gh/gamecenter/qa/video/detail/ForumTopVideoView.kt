/*
 * A video player view for the top of a forum video detail screen, built on StandardGSYVideoPlayer,
 * that wires tap, mute, full-screen back and retry handling during construction and overrides the
 * library's UI-state hooks so an error container and a replay panel follow the player state.
 * Playback goes through a CustomManager looked up by this instance's uuid, so each view drives its
 * own manager. Mute state lives in the optional viewModel and is mirrored into that manager, a
 * preference and the volume icon. A system-settings observer, registered through bindFragment, and
 * a short timer started by startPlay both re-apply it. startPlay may set a stored seek position
 * before handing off to startPlayLogic.
 */
package com.gh.gamecenter.qa.video.detail

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.ImageUtils
import com.gh.common.util.MD5Utils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.ShareUtils
import com.gh.common.util.isPublishVersion
import com.gh.common.util.runIfNotDebounced
import com.gh.common.volume.MuteListener
import com.gh.common.volume.VolumeObserver
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer
import com.gh.gamecenter.video.detail.CustomManager
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import com.fenvifen.utils.Utils
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 论坛视频详情顶部播放View
 */
class ForumTopVideoView : StandardGSYVideoPlayer {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Key for CustomManager through getKey; replacing it after playback starts makes
     * getGSYVideoManager and releaseVideos address a different manager than the one playing.
     */
    var uuid = UUID.randomUUID().toString()

    /**
     * These property initializers run after the superclass constructor has returned, so the
     * lookups see the views of the layout named by getLayoutId.
     */
    var thumbImage: SimpleDraweeView = findViewById(R.id.thumbImage)

    /**
     * Set by every startPlay call; only true makes startPlay look up a stored position to seek to.
     */
    private var playOnStart: Boolean = false
    var mForumVideoEntity: ForumVideoEntity? = null

    var pendingView: TextView = findViewById(R.id.pendingView)
    var titleTv: TextView = findViewById(R.id.title)

    // 处理静音逻辑
    private lateinit var muteListener: MuteListener
    /**
     * Wraps muteListener; it only reacts to system setting changes after bindFragment registers
     * it.
     */
    lateinit var contentObserver: VolumeObserver

    var viewModel: VideoDetailViewModel? = null

    /**
     * The mute-sync timer from startTimer, or null when none is running.
     */
    var disposable: Disposable? = null

    fun trackEvent(action: String) {
    }

    init {
        // Deferred with post so it runs after construction returns, letting mIfCurrentIsFullscreen
        // reflect how the creator set up this instance before the back button is shown or hidden.
        post {
            gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A tap only toggles the controls when no drag is changing position, volume or
                    // brightness, so releasing a seek or volume gesture does not also flip the UI.
                    if (!mChangePosition && !mChangeVolume && !mBrightness) {
                        onClickUiToggle(e)
                    }
                    return super.onSingleTapConfirmed(e)
                }
            })

            if (mIfCurrentIsFullscreen) {
                showBackBtn()
            } else {
                hideBackBtn()
            }
            findViewById<ImageView>(R.id.volume).setOnClickListener {
                toggleMute()
            }
        }

        // System-driven changes pass false, so they never show the mute toast.
        muteListener = object : MuteListener {
            override fun onMute(isMuted: Boolean) {
                if (isMuted) {
                    mute(false)
                } else {
                    unMute(false)
                }
            }
        }

        contentObserver = VolumeObserver(muteListener)

        /**
         * 监听全屏返回按钮
         */
        setBackFromFullScreenListener(OnClickListener {
            // Leaving full screen goes through clearFullscreenLayout, which also re-applies the
            // mute state and hides the back button.
            clearFullscreenLayout()
        })

        // 加载失败重新播放按钮
        findViewById<TextView>(R.id.errorBtn)?.setOnClickListener {
            // The button's own view id is the debounce key, with 1000 ms passed as the window for
            // repeated taps.
            val key = findViewById<TextView>(R.id.errorBtn).id
            runIfNotDebounced(key, 1000L) {
                // While offline the error panel stays up with the start button hidden; otherwise
                // playback restarts with playOnStart false, so no stored position is sought.
                if (!NetworkUtils.isAvailable(mContext)) {
                    Utils.showToast(context, "网络异常，请检查手机网络状态")
                    setViewShowState(mStartButton, View.INVISIBLE)
                    findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
                } else {
                    startPlay(false)
                }
            }
        }
    }

    /**
     * 静音
     */
    private fun mute(showToast: Boolean) {
        // The view model, icon, manager and preference are updated together so the next read from
        // any of them agrees.
        viewModel?.setMuteEnabled(true)
        findViewById<ImageView>(R.id.volume).setImageResource(R.drawable.ic_game_detail_volume_off)
        CustomManager.getCustomManager(getKey()).setNeedMute(true)
        PreferenceUtils.putBoolean2("video_play_mute", true)
        if (showToast) {
            Utils.showToast(context, "当前处于静音状态")
            trackEvent("点击静音")
        }
    }

    /**
     * 取消静音
     */
    private fun unMute(showToast: Boolean) {
        viewModel?.setMuteEnabled(false)
        findViewById<ImageView>(R.id.volume).setImageResource(R.drawable.ic_game_detail_volume_on)
        CustomManager.getCustomManager(getKey()).setNeedMute(false)
        PreferenceUtils.putBoolean2("video_play_mute", false)
        if (showToast) {
            trackEvent("取消静音")
        }
    }

    /**
     * Safe to call with no timer running; it only disposes a live subscription.
     */
    fun stopTimer() {
        if (disposable != null && disposable?.isDisposed == false) {
            disposable?.dispose()
            disposable = null
        }
    }

    // 每 25ms 同步一次静音状态，约 10 秒后停止
    fun startTimer() {
        // Dropping the previous subscription keeps at most one sync timer alive when startPlay or
        // replay is pressed repeatedly.
        if (disposable != null) {
            disposable?.dispose()
            disposable = null
        }
        disposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // interval emits 0, 1, 2, … every 25 ms starting immediately, so tick 400
                    // arrives at 400 × 25 = 10000 ms; that tick disposes the timer yet still syncs
                    // once more, giving 401 syncs in total.
                    if (it >= 400) {
                        disposable?.dispose()
                        disposable = null
                    }
                    updateMuteStatus()
                }
    }

    /**
     * 传入对应的fragment，监听系统设置变化，处理静音逻辑
     */
    fun bindFragment(targetFragment: Fragment?) {
        // Registered with notifyForDescendants true on Settings.System.CONTENT_URI, so a change to
        // any system setting, volume included, reaches muteListener.
        targetFragment?.context
                ?.applicationContext?.contentResolver
                ?.registerContentObserver(Settings.System.CONTENT_URI,
                        true, contentObserver)

        // 监听 fragment 的生命周期回调，移除音量监听
        targetFragment?.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, fragment: Fragment) {
                // Both the observer and this callback itself are removed once the bound fragment
                // is destroyed; the false flag limits callbacks to fragments directly in that
                // manager.
                if (fragment == targetFragment) {
                    targetFragment.context?.applicationContext?.contentResolver
                            ?.unregisterContentObserver(contentObserver)
                    targetFragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_forum_video_detail_videoview_portrait
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    /**
     * Every non-error state hides the error container; only changeUiToError, onError and
     * netWorkErrorLogic show it.
     */
    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

    override fun checkoutState() {
        // Removing the pending task before posting again collapses repeated calls into a single
        // check 300 ms after the last one.
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        updateMuteStatus()
        hideBackBtn()
    }

    fun share() {
        // Without an entity, sharing does nothing.
        val entity = mForumVideoEntity ?: return
        // The published and other builds use different page addresses, each built from the entity
        // id.
        val videoUrl: String = if (isPublishVersion()) {
            "https://m.site.example/video/${entity.id}"
        } else {
            "https://resource.site.example/page/video_play/video/video.html?video=${entity.id}"
        }
        ShareUtils.share(context).showShareWindow(context as Activity, this,
                videoUrl, entity.poster,
                entity.title, entity.des,
                ShareUtils.ShareEntrance.video,
                entity.id, ShareResultListener(entity, this))
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        trackEvent("拖动")
    }

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // Visibility is set directly here, bypassing the setViewShowState override that refuses to
        // hide the cover. The visibility check makes this run once per cover display.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
            trackEvent("开始播放")
        }
    }

    override fun getGSYVideoManager(): GSYVideoViewBridge {
        // The application context is handed to the manager on each lookup, so the manager does not
        // hold an Activity.
        val manager = CustomManager.getCustomManager(getKey())
        manager.initContext(context.applicationContext)
        return CustomManager.getCustomManager(getKey())
    }

    fun getKey(): String {
        return uuid
    }

    /**
     * The mute timer starts before playback so the restored mute state is applied while the player
     * comes up.
     */
    fun startPlay(playOnStart: Boolean) {
        this.playOnStart = playOnStart
        startTimer()
        if (this.playOnStart) {
            mForumVideoEntity?.let {
                // The stored position is keyed by the MD5 of the video URL. For example, a record
                // of 15000 is passed to setSeekOnStart as 15000.
                val playRecord = ArticleVideoAutoPlayer.getPlayRecord(MD5Utils.getContentMD5(mForumVideoEntity?.url))
                setSeekOnStart(playRecord.toLong())
            }
        }
        startPlayLogic()
    }

    override fun isShowNetConfirm(): Boolean {
        // Local file and resource URIs never prompt; any other URL prompts only when Wi-Fi is not
        // connected and mNeedShowWifiTip is set.
        return if (mOriginUrl.startsWith("file") || mOriginUrl.startsWith("android.resource")) {
            false
        } else !CommonUtil.isWifiConnected(context) && mNeedShowWifiTip
    }

    override fun netWorkErrorLogic() {
        super.netWorkErrorLogic()
        Utils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
    }

    /**
     * No dialog is shown: playback starts at once, and 100 ms later a toast warns of no network or
     * of a non-Wi-Fi connection, unless the video is served from the cache.
     */
    override fun showWifiDialog() {
        startPlay(false)
        postDelayed({
            if (!NetworkUtils.isAvailable(mContext) && !gsyVideoManager.isCacheFile) {
                Utils.showToast(context, "网络异常，请检查手机网络状态")
            } else if (!NetworkUtils2.isWifi(mContext) && !gsyVideoManager.isCacheFile) {
                Utils.showToast(context, "当前为非Wi-Fi环境，请注意流量消耗")
            }
        }, 100)
    }

    override fun onAutoCompletion() {
        // Completion reported while the buffer is only partly filled (for example mBufferPoint 60)
        // and the view is on screen releases the player and shows the preparing state. If the
        // network is still unavailable 10 s later, the error state is shown. super runs in every
        // case.
        if (mBufferPoint != 0 && mBufferPoint != 100 && isShown) {
            gsyVideoManager.releaseMediaPlayer()
            changeUiToPreparingShow()
            postDelayed(object : Runnable {
                override fun run() {
                    if (!NetworkUtils.isAvailable(mContext)) {
                        Utils.showToast(context, "网络错误，视频播放失败")
                        changeUiToError()
                    }
                }
            }, 10000)
        }
        trackEvent("播放完毕")
        super.onAutoCompletion()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Utils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
    }

    /**
     * 封面布局只允许设为可见，忽略对它的隐藏
     */
    override fun setViewShowState(view: View?, state: Int) {
        if (view == mThumbImageViewLayout && state != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, state)
    }

    /**
     * 视频全屏时，显示头部title等元素
     */
    fun showBackBtn() {
        // Used for full screen: gives the top bar a gradient background and shows the back button
        // and the entity title.
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
        mForumVideoEntity?.let {
            titleTv.text = it.title
        }
    }

    fun hideBackBtn() {
        mTopContainer?.setBackgroundResource(0)
        findViewById<ImageView>(R.id.back).visibility = View.GONE
        titleTv.text = ""
    }

    fun toggleMute() {
        // A null viewModel reads as unmuted here, so the toggle takes the mute branch.
        if (viewModel?.isMuteEnabled() == true) {
            unMute(true)
        } else {
            mute(true)
        }
    }

    /**
     * Re-applies the current state without a toast; it is called by the timer and when leaving
     * full screen.
     */
    fun updateMuteStatus() {
        if (viewModel?.isMuteEnabled() == true) {
            mute(false)
        } else {
            unMute(false)
        }
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // The completion state hides the other widgets and shows the replay panel with the top
        // bar. The click listeners are set again each time this state is entered.
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget()
            findViewById<ConstraintLayout>(R.id.replayContainer).visibility = View.VISIBLE
            mTopContainer.visibility = View.VISIBLE

            // 播放完毕点击事件
            findViewById<TextView>(R.id.replayTv).setOnClickListener {
                // Replay reuses the start button's handling and restarts the mute sync, because a
                // new play can reset the manager's mute flag.
                mStartButton?.performClick()
                startTimer()
                trackEvent("重新播放")
            }

            // 播放完毕点击事件
            findViewById<TextView>(R.id.shareTv).setOnClickListener {
                share()
            }
        } else {
            findViewById<ConstraintLayout>(R.id.replayContainer).visibility = View.GONE
        }
    }

    /**
     * The pause icon shows only while playing; every other state, error included, shows the play
     * icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                GSYVideoView.CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.ic_game_detail_pause)
                GSYVideoView.CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.ic_game_detail_play)
                else -> imageView.setImageResource(R.drawable.ic_game_detail_play)
            }
        }
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 不响应双击
    }

    override fun onVideoPause() {
        super.onVideoPause()
        trackEvent("暂停播放")

    }

    override fun releaseVideos() {
        trackEvent("结束播放")
        // Only the manager for this view's key is released, so players with other keys keep
        // playing.
        CustomManager.releaseAllVideos(getKey())
    }

    fun setForumVideoEntity(forumVideo: ForumVideoEntity?) {
        mForumVideoEntity = forumVideo
        // The title is shown only in full screen, matching showBackBtn and hideBackBtn.
        titleTv.text = if (mIfCurrentIsFullscreen) forumVideo?.title else ""
    }

    fun setVideoStatus(status: String) {
        // "pending" and "fail" each show a message and hide the playback controls; any other
        // status string restores them.
        if (status == "pending" || status == "fail") {
            pendingView.text = if (status == "pending") "审核中...请耐心等待" else "审核不通过"
            pendingView.visibility = View.VISIBLE
            mBottomContainer?.visibility = View.GONE
            mStartButton?.visibility = View.GONE
            mBottomProgressBar?.visibility = View.GONE
        } else {
            pendingView.visibility = View.GONE
            mBottomContainer?.visibility = View.VISIBLE
            mStartButton?.visibility = View.VISIBLE
            mBottomProgressBar?.visibility = View.VISIBLE
        }
    }

    fun updateThumb(url: String) {
        ImageUtils.loadImage(thumbImage, url)
    }

    /**
     * Reads the library's last recorded position field rather than querying the player.
     */
    fun getCurrentPosition() = mCurrentPosition
}
