/*
 * Extends a GSY standard video player to show a game's top video on the game detail screen, with
 * its own layout, icons, mute button, error overlay and replay overlay. Each instance uses a
 * random UUID as its key, so getGSYVideoManager and releaseVideos act on that view's own
 * CustomManager entry. The mute state lives in the view model's videoMuted flag. toggleMute, the
 * volume ContentObserver and a short poll started by playVideo all copy that flag onto the icon
 * and the manager. Playback events go to TrackUtils2 and, through reportEvent, to a
 * PlayStatsCollector handed to MainThreadRunner.runAsync; system volume changes are followed only
 * after bindFragmentObserver is called with the host fragment.
 */
package com.gh.gamecenter.gamedetail.video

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ghyx.game.R
import com.gh.common.MainThreadRunner
import com.gh.common.util.MD5Utils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.StringUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.runIfNotDebounced
import com.gh.common.volume.MuteListener
import com.gh.common.volume.VolumeObserver
import com.gh.gamecenter.entity.GameDetailEntity
import com.gh.gamecenter.gamedetail.GameDetailViewModel
import com.gh.gamecenter.home.video.HomeVideoPositionHelper
import com.gh.gamecenter.video.detail.CustomManager
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.squareup.picasso.Picasso
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.UUID
import java.util.concurrent.TimeUnit

class TopVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Supplies the title, id, url and poster used for tracking and stats; setStateAndUi
     * dereferences it with !! on completion, so it must be set before playback can end.
     */
    var video: GameDetailEntity.Video? = null
    var ratio: Double = 0.0

    /**
     * Whether the player's orientation helper is set, which is the case while playing full screen.
     */
    fun hasOrientationUtils(): Boolean = mOrientationUtils != null
    /**
     * Used only as a label in the per-game play count sent from onAutoCompletion.
     */
    var gameName = ""
    /**
     * When null, toggleMute always mutes and updateMuteStatus always unmutes, since both treat a
     * missing model as not muted.
     */
    var viewModel: GameDetailViewModel? = null
    /**
     * Records whether the most recent playVideo call was automatic or manual.
     */
    var autoPlay: Boolean = false
    private var pollDisposable: Disposable? = null
    /**
     * The key exposes this value, so two instances never share a CustomManager entry unless uuid
     * is reassigned.
     */
    var uuid = UUID.randomUUID().toString()

    init {
        // Runs on a later turn of the view's message loop, after construction. It replaces the
        // base gesture detector and wires the volume button.
        post {
            gestureDetector = GestureDetector(context.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A single tap toggles the controls only when no seek, volume or brightness
                    // drag is in progress.
                    if (!mChangePosition && !mChangeVolume && !mBrightness)
                        onClickUiToggle(e)
                    return super.onSingleTapConfirmed(e)
                }
            })

            // The back button is shown only in the fullscreen copy of the player.
            if (mIfCurrentIsFullscreen) {
                showBackBtn()
            } else {
                hideBackBtn()
            }

            findViewById<ImageView>(R.id.volume).setOnClickListener {
                toggleMute()
            }
        }

        // On leaving full screen, the tracked label depends on whether the fullscreen button or
        // the back arrow was pressed; the inline layout is then reset.
        setBackFromFullScreenListener { v ->
            when (v.id) {
                R.id.fullscreen -> TrackUtils2.trackEvent("游戏详情_顶部视频",
                        "$mtaKeyPrefix-退出全屏",
                        combinedTitleAndId)
                R.id.back -> TrackUtils2.trackEvent("游戏详情_顶部视频",
                        "$mtaKeyPrefix-点击返回",
                        combinedTitleAndId)
            }
            clearFullscreenLayout()
        }

        findViewById<TextView>(R.id.errorBtn)?.setOnClickListener {
            // Retries go through runIfNotDebounced, keyed on the button id with 1000. Without a
            // network, the error overlay stays up and the start button stays hidden; otherwise a
            // manual playVideo starts again.
            runIfNotDebounced(findViewById<TextView>(R.id.errorBtn).id, 1000) {
                if (!NetworkUtils.isAvailable(mContext)) {
                    Utils.showToast(context, "网络异常，请检查手机网络状态")
                    setViewShowState(mStartButton, View.INVISIBLE)
                    (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.VISIBLE
                } else {
                    playVideo(false)
                }
            }
        }
    }

    /**
     * 通过 [VolumeObserver]（ContentObserver）对音量进行监听，回调时更新静音状态
     */
    private val volumeListener = object : MuteListener {
        // System volume changes reapply mute with action false, so no toast, report or tracking
        // occurs.
        override fun onMute(mute: Boolean) {
            if (mute) mute(false) else unMute(false)
        }
    }

    /**
     * Registered and unregistered by bindFragmentObserver.
     */
    private val volumeObserver = VolumeObserver(volumeListener)

    fun toggleMute() {
        if (viewModel != null && viewModel!!.videoMuted) {
            unMute(true)
        } else {
            mute(true)
        }
    }

    /**
     * Updates the flag, the icon and the per-key manager together; only action true, meaning a
     * user tap, reports and tracks the change.
     */
    private fun unMute(action: Boolean) {
        viewModel?.videoMuted = false
        findViewById<ImageView>(R.id.volume).setImageResource(R.drawable.ic_game_detail_volume_on)
        CustomManager.getCustomManager(key).setNeedMute(false)
        if (action) {
            reportEvent("取消静音")
            TrackUtils2.trackEvent("游戏详情_顶部视频", "$mtaKeyPrefix-解除静音", combinedTitleAndId)
        }
    }

    /**
     * Same as unMute, but a user tap also shows the muted toast.
     */
    private fun mute(action: Boolean) {
        viewModel?.videoMuted = true
        findViewById<ImageView>(R.id.volume).setImageResource(R.drawable.ic_game_detail_volume_off)
        CustomManager.getCustomManager(key).setNeedMute(true)
        if (action) {
            Utils.showToast(context, "当前处于静音状态")
            reportEvent("点击静音")
            TrackUtils2.trackEvent("游戏详情_顶部视频", "$mtaKeyPrefix-点击静音", combinedTitleAndId)
        }
    }

    /**
     * Reapplies the stored flag silently; the poll and clearFullscreenLayout both call it.
     */
    fun updateMuteStatus() {
        if (viewModel != null && viewModel!!.videoMuted) {
            mute(false)
        } else {
            unMute(false)
        }
    }

    /**
     * Reports a drag once the user releases the seek bar.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
        reportEvent("拖动")
    }

    /**
     * Start-button taps are tracked as pause while playing and as play in any other state, before
     * the base class changes the state.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.start) {
            if (currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                TrackUtils2.trackEvent("游戏详情_顶部视频", "$mtaKeyPrefix-点击暂停", combinedTitleAndId)
            } else {
                TrackUtils2.trackEvent("游戏详情_顶部视频", "$mtaKeyPrefix-点击播放", combinedTitleAndId)
            }
            super.onClick(v)

        } else {
            super.onClick(v)
        }
    }

    /**
     * Observes all Settings.System changes, including descendant URIs. When that exact fragment
     * instance is destroyed, it removes both the observer and this callback. A null fragment, or
     * one without a context, registers nothing.
     */
    fun bindFragmentObserver(f: Fragment?) {
        f?.context?.applicationContext?.contentResolver?.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)
        f?.fragmentManager?.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentDestroyed(fm: FragmentManager, f1: Fragment) {
                if (f1 === f) {
                    f.context?.applicationContext?.contentResolver?.unregisterContentObserver(volumeObserver)
                    f.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, false)
    }

    public override fun getLayoutId(): Int {
        return R.layout.layout_game_detail_video_portrait
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    /**
     * Left empty so that a double tap does nothing.
     */
    override fun touchDoubleUp(event: MotionEvent?) {
        // 不需要双击暂停
    }

    /**
     * Initialises the manager with the application context on every lookup, then returns the same
     * per-key instance.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        CustomManager.getCustomManager(key).initContext(context.applicationContext)
        return CustomManager.getCustomManager(key)
    }

    /**
     * Reports the end of playback before releasing only this view's keyed manager.
     */
    override fun releaseVideos() {
        reportEvent("结束播放")
        CustomManager.releaseAllVideos(key)
    }

    val combinedTitleAndId: String
        get() = StringUtils.combineTwoStrings(video?.title, video?.videoId)

    val key: String
        get() = uuid

    /**
     * Full-screen state changes the prefix of most tracked event names.
     */
    val mtaKeyPrefix: String
        get() = if (mIfCurrentIsFullscreen) "顶部视频（全屏）" else "顶部视频"


    /**
     * Starts the mute poll before playback so that the icon and the manager match the view model
     * while the player prepares. Only automatic play seeks to the position HomeVideoPositionHelper
     * stored under the MD5 of the url; manual play leaves the seek-on-start value unchanged.
     */
    fun playVideo(isAutoPlay: Boolean) {
        this.autoPlay = isAutoPlay;
        startPoll()
        if (isAutoPlay) {
            TrackUtils2.trackEvent("游戏详情_顶部视频", "视频播放方式", "自动播放")
            TrackUtils2.trackEvent("游戏详情_顶部视频", "顶部视频-自动播放", combinedTitleAndId)
        } else {
            TrackUtils2.trackEvent("游戏详情_顶部视频", "视频播放方式", "手动播放")
        }

        if (isAutoPlay) {
            setSeekOnStart(HomeVideoPositionHelper.getSeekPosition(MD5Utils.getContentMD5(video?.url)))
        }

        startPlayLogic()
    }

    fun reportEvent(event: String) {
        // Events are sent only when the video has a non-empty url.
        if (video?.url != null && !video!!.url.isNullOrEmpty()) {
            MainThreadRunner.runAsync(false, PlayStatsCollector(this, event))
        }
    }

    /**
     * Any running poll is disposed first, so at most one exists. The interval emits 0, 1, 2, …
     * every 25 ms on the main thread. The tick with value 400 disposes it, so updateMuteStatus
     * runs 401 times over about 10 seconds.
     */
    fun startPoll() {
        if (pollDisposable != null) {
            pollDisposable?.dispose()
            pollDisposable = null
        }

        pollDisposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it >= 400) {
                        pollDisposable?.dispose()
                        pollDisposable = null
                    }

                    updateMuteStatus()
                }
    }

    fun cancelPoll() {
        if (pollDisposable != null && pollDisposable?.isDisposed != true) {
            pollDisposable?.dispose()
            pollDisposable = null
        }
    }

    /**
     * Preparing and buffering count as play, and pause maps to pause; every other state maps to an
     * empty string.
     */
    fun videoPlayStatus(): String {
        return when (mCurrentState) {
            CURRENT_STATE_PREPAREING, CURRENT_STATE_PLAYING, CURRENT_STATE_PLAYING_BUFFERING_START -> "play"
            CURRENT_STATE_PAUSE -> "pause"
            else -> ""
        }
    }

    fun getCurrentPosition(): Long = mCurrentPosition

    /**
     * Drops any pending checkout task and reschedules it 300 ms later, so a burst of calls runs it
     * only once.
     */
    override fun checkoutState() {
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    /**
     * Hiding the thumbnail through this path is ignored. It is hidden only by onSurfaceUpdated,
     * once frames are being drawn.
     */
    override fun setViewShowState(view: View, visibility: Int) {
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * On completion, the replay overlay, the top bar and the poster are shown. Replay goes through
     * the start button, restarts the mute poll and reports the replay.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if (state == CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget()
            (findViewById<View>(R.id.replayContainer) as LinearLayout).visibility = View.VISIBLE
            mTopContainer.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.replayIv).setOnClickListener {
                TrackUtils2.trackEvent("游戏详情_顶部视频", "$mtaKeyPrefix-点击重新播放", combinedTitleAndId)
                mStartButton.performClick()
                startPoll()
                reportEvent("重新播放")
            }
            updateThumb(video!!.poster)
        } else {
            (findViewById<View>(R.id.replayContainer) as LinearLayout).visibility = View.GONE
        }
    }

    override fun onSeekComplete() {
        super.onSeekComplete()
        TrackUtils2.trackEvent("游戏详情_顶部视频", "$mtaKeyPrefix-拖动进度条", combinedTitleAndId)
    }

    /**
     * The first surface update while the thumbnail is still visible hides it and reports that
     * playback started. Later updates find it invisible, so the report is sent once per showing.
     */
    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.visibility == View.VISIBLE) {
            mThumbImageViewLayout.visibility = View.INVISIBLE
            reportEvent("开始播放")
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        reportEvent("暂停播放")
    }

    fun showBackBtn() {
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
    }

    fun hideBackBtn() {
        mTopContainer?.setBackgroundResource(0)
        findViewById<ImageView>(R.id.back).visibility = View.GONE
    }

    /**
     * After returning inline, the mute icon is re-synced from the flag and the back button is
     * hidden.
     */
    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        updateMuteStatus()
        hideBackBtn()
    }

    /**
     * Each UI state change from here down to changeUiToCompleteShow hides the error overlay. The
     * overlay therefore stays visible only after onError, netWorkErrorLogic or a failed retry,
     * until the next such change.
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.GONE
    }

    /**
     * The pause icon appears only while playing; error and every other state show the play icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            when (mCurrentState) {
                GSYVideoView.CURRENT_STATE_PLAYING -> (mStartButton as ImageView).setImageResource(R.drawable.ic_game_detail_pause)
                GSYVideoView.CURRENT_STATE_ERROR -> (mStartButton as ImageView).setImageResource(R.drawable.ic_game_detail_play)
                else -> (mStartButton as ImageView).setImageResource(R.drawable.ic_game_detail_play)
            }
        }
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.GONE
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.GONE
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.GONE
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.GONE
    }

    override fun onAutoCompletion() {
        // Position is tracked in whole seconds; for example, 95400 ms gives 95.
        val position = gsyVideoManager.currentPosition / 1000
        TrackUtils2.trackCount("视频播放量_按位置", position.toInt(), "游戏详情-顶部视频", combinedTitleAndId)
        TrackUtils2.trackCount("视频播放量_游戏加位置", position.toInt(), gameName, "游戏详情-顶部视频")

        // If buffering stopped partway (mBufferPoint is neither 0 nor 100) while the view is
        // shown, the player is released and the preparing UI shown. Ten seconds later, an error is
        // shown if the network is still unavailable.
        if (mBufferPoint != 0 && mBufferPoint != 100 && isShown) {
            gsyVideoManager.releaseMediaPlayer()
            changeUiToPreparingShow()
            postDelayed({
                if (!NetworkUtils.isAvailable(mContext)) {
                    Utils.showToast(context, "网络错误，视频播放失败")
                    changeUiToError()
                }
            }, 10000)
        }

        reportEvent("播放完毕")
        super.onAutoCompletion()
    }

    /**
     * When inline, asks the parent not to intercept, so an enclosing scroll container does not
     * take touches that start on the player.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!isIfCurrentIsFullscreen)
            parent.requestDisallowInterceptTouchEvent(true)
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Any player error shows a toast and the error overlay and hides the start button, so only the
     * retry button can restart playback.
     */
    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Utils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.VISIBLE
    }

    override fun netWorkErrorLogic() {
        super.netWorkErrorLogic()
        Utils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        (findViewById<View>(R.id.errorContainer) as LinearLayout).visibility = View.VISIBLE
    }

    /**
     * A confirmation applies only when the url starts with neither file nor android.resource, the
     * device is off Wi-Fi, and mNeedShowWifiTip is set.
     */
    override fun isShowNetConfirm(): Boolean {
        return !mOriginUrl.startsWith("file")
                && !mOriginUrl.startsWith("android.resource")
                && !CommonUtil.isWifiConnected(context)
                && mNeedShowWifiTip
    }

    /**
     * No dialog is shown. Manual playback starts at once, and 100 ms later a toast warns of no
     * network or of not being on Wi-Fi; both toasts are skipped when the manager reports a cached
     * file.
     */
    override fun showWifiDialog() {

        playVideo(false)
        // 添加判断提醒的延时操作
        postDelayed({
            if (!NetworkUtils.isAvailable(mContext) && !gsyVideoManager.isCacheFile) {
                Utils.showToast(context, "网络异常，请检查手机网络状态")
            } else if (!NetworkUtils2.isWifiConnected(mContext) && !gsyVideoManager.isCacheFile) {
                Utils.showToast(context, "当前为非Wi-Fi环境，请注意流量消耗")
            }
        }, 100)
    }

    /**
     * Picasso loads the url scaled to fit the thumbImage view.
     */
    fun updateThumb(url: String) {
        Picasso.with(context).load(url).fit().into(findViewById<View>(R.id.thumbImage) as ImageView)
    }
}
