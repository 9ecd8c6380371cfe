/*
 * Plays one article video inside a feed item, on top of StandardGSYVideoPlayer, through its own
 * CustomManager instance looked up by this view's uuid. Call setVideoEntity before playback,
 * sharing or mute changes, because those read the stored entity. The mute flag lives on the entity
 * and is pushed to the manager by mute and unMute. A short polling loop, started on prepare and on
 * replay, keeps applying that flag while playback sets up. Base-player state changes arrive
 * through setStateAndUi, which shows the completion overlay, and user actions report a label to
 * trackAction.
 */
package com.gh.gamecenter.forum.home

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.ImageUtils
import com.gh.common.util.Md5Utils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.ShareUtils
import com.gh.common.util.isPublishVersion
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.video.detail.CustomManager
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.gh.common.util.ToastUtils
import java.util.UUID
import java.util.concurrent.TimeUnit

class ArticleItemVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : StandardGSYVideoPlayer(context, attrs) {

    // 作为 CustomManager key 所用的唯一 id
    var uuid: String = UUID.randomUUID().toString()

    /**
     * These views are looked up in property initializers, which run after the superclass
     * constructor has inflated getLayoutId's layout, so every id must exist in that layout.
     */
    var thumbImage: SimpleDraweeView = findViewById(R.id.thumbImage)
    var durationTv: TextView = findViewById(R.id.durationTv)

    /**
     * Set only by setVideoEntity. While it is null, share does nothing, the mute methods skip the
     * entity write, and updateMuteStatus treats the video as unmuted.
     */
    private var videoEntity: ForumVideoEntity? = null

    private var seekRestore = false

    var completeContainer: View = findViewById(R.id.completeContainer)
    var replayTv: TextView = findViewById(R.id.replayTv)
    var shareTv: TextView = findViewById(R.id.shareTv)
    var volume: ImageView = findViewById(R.id.volume)

    var remainingTv: TextView = findViewById(R.id.remainingTv)

    var back: ImageView = findViewById(R.id.back)
    var pendingView: TextView = findViewById(R.id.pendingView)

    var titleTv: TextView = findViewById(R.id.title)
    /**
     * Holds the running mute polling loop, so that starting a new loop can dispose the old one
     * first.
     */
    private var intervalDisposable: Disposable? = null

    /**
     * Gives the header its inline look: no background, no back button and a blank title.
     */
    private fun hideBackBtn() {
        mTopContainer?.setBackgroundResource(0)
        back.visibility = GONE
        titleTv.text = ""
    }

    private fun showBackBtn() {
        // The title is only replaced when an entity is set; otherwise the previous text stays.
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
        back.visibility = VISIBLE
        videoEntity?.let {
            titleTv.text = it.title
        }
    }

    /**
     * Swaps the compact inline indicators (bottom progress bar, remaining time, duration) for the
     * full seek bar and time labels.
     */
    fun showSeekControls() {
        mProgressBar.visibility = VISIBLE
        mCurrentTimeTextView.visibility = VISIBLE
        mTotalTimeTextView.visibility = VISIBLE
        mBottomProgressBar.visibility = GONE
        remainingTv.visibility = GONE
        durationTv.visibility = GONE
    }

    fun share() {
        // The share link is chosen by build type. The view's context must be an Activity because
        // of the cast below.
        videoEntity?.let { ve ->
            val url = if (isPublishVersion()) {
                "https://m.videoportal.example/video/${ve.id}"
            } else {
                "https://resource.videoportal.example/page/video_play/video/video.html?video=${ve.id}"
            }

            val thumb = ve.poster
            val title = ve.title
            val description = ve.des

            ShareUtils.getInstance(context)
                    .share(context as Activity, this, url, thumb,
                            title, description, ShareUtils.ShareEntrance.video, ve.id,
                            object : ShareUtils.ShareActionListener {
                                override fun onSuccess(label: String) {
                                }

                                override fun onCancel() {
                                    trackAction("取消分享")
                                }
                            }
                    )
        }
    }

    /**
     * In fullscreen the thin bottom bar stays hidden when controls clear, and inline it reappears
     * when controls show, so the two modes differ only there.
     */
    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        if (mIfCurrentIsFullscreen) {
            setViewShowState(mBottomProgressBar, GONE)
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        if (!mIfCurrentIsFullscreen) {
            setViewShowState(mBottomProgressBar, VISIBLE)
        }
    }

    /**
     * Removing before posting debounces the call: repeated calls within 300 ms run mCheckoutTask
     * once, 300 ms after the last one.
     */
    override fun checkoutState() {
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    /**
     * After leaving fullscreen, the entity's mute flag is applied again to the icon and the
     * manager, and the inline header is restored.
     */
    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        updateMuteStatus()
        hideBackBtn()
    }

    /**
     * With useSeekRestore, the start position comes from ArticleVideoAutoPlayer's record keyed by
     * the MD5 of the video URL, so a position saved for that URL applies in any view.
     * setSeekOnStart must run before startPlayLogic to take effect.
     */
    fun startPlayback(useSeekRestore: Boolean) {
        seekRestore = useSeekRestore
        if (useSeekRestore) {
            setSeekOnStart(ArticleVideoAutoPlayer.getPlayRecord(Md5Utils.md5String(videoEntity?.url)))
        }
        startPlayLogic()
    }

    fun setDuration(duration: String) {
        durationTv.text = duration
    }

    /**
     * The title is shown only in fullscreen; inline it stays blank.
     */
    fun setVideoEntity(video: ForumVideoEntity) {
        this.videoEntity = video
        titleTv.text = if (mIfCurrentIsFullscreen) video.title else ""
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_article_item_video
    }

    /**
     * Each call initializes the per-key manager with the application context and then returns it,
     * so the base player drives this view's own manager rather than a shared one.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        CustomManager.getCustomManager(getKey()).initContext(context.applicationContext)
        return CustomManager.getCustomManager(getKey())
    }

    fun getKey(): String {
        return uuid
    }

    fun getCurrentPosition(): Long {
        return mCurrentPosition
    }

    /**
     * Emits every 25 ms starting from tick 0 and disposes itself at tick 400, so about 401 updates
     * run over roughly 10 seconds (400 × 25 ms). Each update applies the entity's mute flag again
     * on the main thread. Disposing first keeps at most one loop alive.
     */
    fun startMuteStatusPolling() {
        intervalDisposable?.dispose()
        intervalDisposable = null
        intervalDisposable = Observable.interval(0, 25, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it >= 400) {
                        intervalDisposable?.dispose()
                        intervalDisposable = null
                    }
                    updateMuteStatus()
                })
    }

    /**
     * track is true only for user taps through toggleMute, so automatic updates from polling or
     * updateMuteStatus are not reported.
     */
    fun mute(track: Boolean = false) {
        videoEntity?.videoIsMuted = true
        volume.setImageResource(R.drawable.ic_article_video_volume_off)
        CustomManager.getCustomManager(getKey()).setNeedMute(true)
        if (track) {
            trackAction("点击静音")
        }
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        trackAction("播放完毕")
    }

    /**
     * Taps are ignored entirely for pending or failed videos. While playing, the start button's
     * visibility decides whether a tap hides or shows the controls; other states use the base
     * behaviour.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        if (videoEntity?.status == "pending" || videoEntity?.status == "fail") return

        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (mStartButton.visibility == VISIBLE) {
                changeUiToPlayingClear()
            } else {
                changeUiToPlayingShow()
            }

        } else {
            super.onClickUiToggle(e)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        trackAction("拖动")
    }

    /**
     * The first surface update after the thumbnail was visible hides it and tracks the start.
     * Later updates find it already invisible, so the start is reported only once.
     */
    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)

        if (mThumbImageViewLayout?.visibility == View.VISIBLE) {
            mThumbImageViewLayout?.visibility = View.INVISIBLE

            trackAction("开始播放")
        }
    }

    override fun onVideoPause() {
        super.onVideoPause()
        trackAction("暂停播放")
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 不响应双击
    }

    /**
     * Polling starts here so that the mute flag reaches the manager while new media prepares.
     */
    override fun prepareVideo() {
        super.prepareVideo()
        startMuteStatusPolling()
    }

    /**
     * Only the manager under this view's uuid is released, leaving other items' players alone.
     */
    override fun releaseVideos() {
        trackAction("结束播放")
        CustomManager.releaseAllVideos(getKey())
    }

    /**
     * Example: totalTime 90000 and currentTime 30000 give 60000, formatted as 01:00. The label is
     * updated only while it is visible, that is, until showSeekControls hides it.
     */
    override fun setProgressAndTime(progress: Int, secProgress: Int, currentTime: Int, totalTime: Int, forceChange: Boolean) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange)
        if (remainingTv.visibility == VISIBLE) {
            remainingTv.text = CommonUtil.stringForTime((totalTime - currentTime).toLong())
        }
    }

    /**
     * On completion every widget is hidden before the overlay and header are shown. Replay reuses
     * the start button's base restart logic and then restarts polling. Every other state hides the
     * overlay.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)

        if (currentState == CURRENT_STATE_PREPAREING) {
            setViewShowState(durationTv, GONE)
        }
        if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            hideAllWidget()
            setViewShowState(completeContainer, VISIBLE)
            mTopContainer.visibility = VISIBLE
            replayTv.setOnClickListener {
                mStartButton.performClick()
                startMuteStatusPolling()
                trackAction("重新播放")
            }
            shareTv.setOnClickListener { share() }
        } else {
            setViewShowState(completeContainer, GONE)
        }

    }

    /**
     * Pending or failed videos show a message and hide the controls. Any other status restores the
     * start button and bottom bar, but leaves mBottomContainer as it is.
     */
    fun setVideoStatus(status: String) {
        when {
            status == "pending" || status == "fail" -> {
                pendingView.text = if (status == "pending") "审核中...请耐心等待" else "审核不通过"
                pendingView.visibility = View.VISIBLE
                mBottomContainer?.visibility = View.GONE
                mStartButton?.visibility = View.GONE
                mBottomProgressBar?.visibility = View.GONE
            }
            else -> {
                pendingView.visibility = View.GONE
                mStartButton?.visibility = View.VISIBLE
                mBottomProgressBar?.visibility = View.VISIBLE
            }
        }

    }

    /**
     * Requests to hide the thumbnail layout are dropped, so base state changes can only show it;
     * onSurfaceUpdated hides it by setting visibility directly.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * No dialog is shown: playback starts at once without restoring a position, and 100 ms later a
     * toast warns when there is no network, or no Wi-Fi, and the file is not cached. Any exception
     * from these checks is swallowed, so the warning never stops playback.
     */
    override fun showWifiDialog() {
        startPlayback(false)
        postDelayed({
            try {
                if (!NetworkUtils.isAvailable(mContext) && !getGSYVideoManager().isCacheFile) {
                    ToastUtils.showToast(context, "网络异常，请检查手机网络状态")
                } else if (!NetworkUtils2.isWifi(mContext) && !getGSYVideoManager().isCacheFile) {
                    ToastUtils.showToast(context, "当前为非Wi-Fi环境，请注意流量消耗")
                }
            } catch (ignored: Throwable) {
            }
        }, 100)
    }

    /**
     * With no entity set, this takes the mute branch: the icon and manager go mute but no flag is
     * stored.
     */
    fun toggleMute() {

        if (videoEntity?.videoIsMuted == true) {
            unMute(true)
        } else {
            mute(true)
        }
    }

    /**
     * The base class computes the gesture first; clearing the flags afterwards keeps a fullscreen
     * drag from seeking or changing volume or brightness.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false
    }

    fun unMute(track: Boolean = false) {
        videoEntity?.videoIsMuted = false
        volume.setImageResource(R.drawable.ic_article_video_volume_on)
        CustomManager.getCustomManager(getKey()).setNeedMute(false)
        if (track) {
            trackAction("取消静音")
        }
    }

    /**
     * Applies the stored flag without tracking; a missing entity counts as unmuted.
     */
    fun updateMuteStatus() {
        if (videoEntity?.videoIsMuted == true) {
            mute(false)
        } else {
            unMute(false)
        }
    }

    /**
     * The pause icon appears only while playing; error and every other state show the play icon.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.icon_preview_video_pause)
                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.icon_preview_video_play)
                }
                else -> imageView.setImageResource(R.drawable.icon_preview_video_play)
            }
        }

    }

    fun updateThumb(url: String) {
        ImageUtils.loadImage(thumbImage, url)
    }

    // 播放行为埋点，此处为空实现
    fun trackAction(action: String) {

    }

    /**
     * Runs after the property initializers, so the views already exist. The initial header matches
     * the current mode, and leaving fullscreen goes back through clearFullscreenLayout.
     */
    init {
        post {
            volume.setOnClickListener { toggleMute() }
        }

        if (mIfCurrentIsFullscreen) {
            showBackBtn()
        } else {
            hideBackBtn()
        }

        setBackFromFullScreenListener { clearFullscreenLayout() }
    }
}
