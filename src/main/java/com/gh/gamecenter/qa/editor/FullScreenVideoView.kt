/*
 * A video player view built on the GSY standard player, used for a full-screen article or detail
 * video with its own mute toggle, error and replay panels and a back button. Each instance gets a
 * random key, and every manager lookup goes through CustomManager with that key, so its playback,
 * mute flag and release stay separate from other players. The mute state starts from a stored
 * preference. It is re-applied by a short polling timer from prepareVideo, by system volume
 * changes, and when fullscreen is cleared. The state overrides show the error container only in
 * error paths and hide it in every other UI state.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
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
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.ImageUtils
import com.gh.common.util.MD5Utils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.runIfNotDebounced
import com.gh.common.volume.MuteListener
import com.gh.common.volume.VolumeObserver
import com.gh.gamecenter.forum.home.ArticleVideoAutoPlayer
import com.gh.gamecenter.video.detail.CustomManager
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.NetworkUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Player view with a portrait layout, custom start and fullscreen icons, no fullscreen button, and
 * playback routed through a per-instance CustomManager.
 */
class FullScreenVideoView @JvmOverloads constructor(context: Context, attrs :AttributeSet? = null) :
        StandardGSYVideoPlayer(context, attrs) {

    private val backButton: View = findViewById(R.id.back)

    /**
     * Starts muted unless the stored preference says otherwise; later changes update only this
     * field and the manager, not the preference.
     */
    private var isMuted = PreferenceUtils.getBooleanWithDefault("video_play_mute", true)

    /**
     * Key for this view's CustomManager instance; getKey returns it for every manager call.
     */
    var uuid = UUID.randomUUID().toString()

    /**
     * Handle for the polling timer from startTimer; it holds at most one subscription, because
     * startTimer disposes the old one first.
     */
    private var progressTimer: Disposable? = null

    var thumbImage:SimpleDraweeView = findViewById(R.id.thumbImage) as SimpleDraweeView


    /**
     * 系统音量变化时同步静音状态
     */
    private val muteListener: MuteListener = object : MuteListener {
        // System volume changes pass false, so they update the icon and manager without a toast or
        // a report.
        override fun onMute(mute: Boolean) {
            if (mute) mute(false) else unMute(false)
        }
    }

    var volumeObserver = VolumeObserver(muteListener)

    init {
        // Deferred with post so the layout is in place. The replacement gesture detector toggles
        // the UI on a confirmed single tap only when no seek, volume or brightness drag is in
        // progress.
        post {
            val applicationContext = context.applicationContext
            gestureDetector = GestureDetector(applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (!mChangePosition && !mChangeVolume && !mBrightness) {
                        onClickUiToggle(e)
                    }
                    return super.onSingleTapConfirmed(e)
                }
            })
            showBackBtn()
            findViewById<ImageView>(R.id.volume).setOnClickListener {
                toggleMute()
            }
        }
        mFullscreenButton.visibility = View.GONE
        // Leaving fullscreen goes through clearFullscreenLayout, which also re-applies mute and
        // hides the back button.
        setBackFromFullScreenListener {
            clearFullscreenLayout()
        }

        // Retry taps on the same view id are debounced to one per 1000 ms. When offline, the error
        // panel stays up; otherwise playback restarts without seeking to a saved position.
        findViewById<TextView>(R.id.errorBtn)?.setOnClickListener { v ->
            runIfNotDebounced(v.id, 1000L) {
                if (!NetworkUtils.isAvailable(mContext)) {
                    Utils.showToast(context, "网络异常，请检查手机网络状态")
                    setViewShowState(mStartButton, View.INVISIBLE)
                    findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
                } else {
                    playVideo(false)
                }
            }
        }
    }

    fun updateThumb(url: String) {
        ImageUtils.loadImage(thumbImage, url)
    }

    /**
     * Left empty, so a double tap triggers none of the base handling.
     */
    override fun touchDoubleUp(e: MotionEvent?) {

    }

    /**
     * When embedded rather than fullscreen, it asks the parent not to intercept, so a scrolling
     * parent does not take over seek or volume drags.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isIfCurrentIsFullscreen) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.ic_game_detail_exit_full_screen
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.ic_game_detail_enter_full_screen
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_full_screen_detail_video_portrait
    }

    /**
     * Initializes the keyed manager with the application context on every call, then returns that
     * same keyed manager.
     */
    override fun getGSYVideoManager(): GSYVideoViewBridge {
        CustomManager.getCustomManager(getKey()).initContext(context.applicationContext)
        return CustomManager.getCustomManager(getKey())
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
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

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.GONE
    }

    /**
     * Instead of showing a confirmation dialog, this starts playback at once. After 100 ms it
     * warns about no network, or else about mobile data, but only when the video is not served
     * from a cache file.
     */
    override fun showWifiDialog() {
        playVideo(false)
        postDelayed({
            if (!NetworkUtils.isAvailable(mContext) && !getGSYVideoManager().isCacheFile) {
                Utils.showToast(context, "网络异常，请检查手机网络状态")
            } else if (!NetworkUtils2.isWifi(mContext) && !getGSYVideoManager().isCacheFile) {
                Utils.showToast(context, "当前为非Wi-Fi环境，请注意流量消耗")
            }
        }, 100)
    }




    /**
     * With isResume true, playback seeks to the position recorded by ArticleVideoAutoPlayer under
     * the MD5 of mOriginUrl before starting.
     */
    fun playVideo(isResume:Boolean){
        if(isResume) setSeekOnStart(ArticleVideoAutoPlayer.getPlayRecord(MD5Utils.getContentMD5(mOriginUrl)))
        startPlayLogic()
    }


    override fun netWorkErrorLogic() {
        super.netWorkErrorLogic()
        Utils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        reportAction("拖动")
    }

    /**
     * A completion while the buffer is partly filled (for example mBufferPoint 60, not 0 or 100)
     * and the view is shown is treated as a stalled stream. The player is released, the preparing
     * UI is shown, and after 10 s the error UI appears if the network is still unavailable. The
     * base completion handling still runs afterwards.
     */
    override fun onAutoCompletion() {
        if (mBufferPoint != 0 && mBufferPoint != 100 && isShown) {
            getGSYVideoManager().releaseMediaPlayer()
            changeUiToPreparingShow()
            postDelayed({
                if (!NetworkUtils.isAvailable(mContext)) {
                    Utils.showToast(context, "网络错误，视频播放失败")
                    changeUiToError()
                }
            }, 10 * 1000)
        }
        reportAction("播放完毕")
        super.onAutoCompletion()
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Utils.showToast(context, "网络错误，视频播放失败")
        setViewShowState(mStartButton, View.INVISIBLE)
        findViewById<LinearLayout>(R.id.errorContainer).visibility = View.VISIBLE
    }

    override fun onVideoPause() {
        super.onVideoPause()
        reportAction("暂停播放")
    }

    /**
     * Releases only the videos held by this view's keyed manager.
     */
    override fun releaseVideos() {
        reportAction("结束播放")
        CustomManager.releaseAllVideos(getKey())
    }

    /**
     * Starting the timer here keeps re-applying the mute state while the player initializes.
     */
    override fun prepareVideo() {
        super.prepareVideo()
        startTimer()
    }

    /**
     * Observes all system settings URIs, including descendants, so volume changes reach
     * muteListener. The callbacks are registered on the application, so the first pause of any
     * activity unregisters both the observer and the callbacks. Any failure here is silently
     * swallowed.
     */
    fun registerVolumeObserver(activity: Activity?) {
        try {
            activity?.applicationContext?.contentResolver?.registerContentObserver(
                    Settings.System.CONTENT_URI,
                    true,
                    volumeObserver
            )
            activity?.application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityPaused(activity: Activity) {
                    activity.applicationContext?.contentResolver?.unregisterContentObserver(volumeObserver)
                    activity.application?.unregisterActivityLifecycleCallbacks(this)
                }

                override fun onActivityResumed(activity: Activity) {
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                }
            })
        } catch (e: Throwable) {
        }
    }

    /**
     * The flag is true only when called from toggleMute; only then are the toast and the report
     * issued.
     */
    private fun mute(isFromSystem:Boolean) {
        isMuted = true
        findViewById<ImageView>(R.id.volume).setImageResource(R.drawable.ic_game_detail_volume_off)
        val customManager = CustomManager.getCustomManager(getKey())
        customManager.isNeedMute = true
        if(isFromSystem) {
            Utils.showToast(context, "当前处于静音状态")
            reportAction("点击静音")
        }
    }

    private fun unMute(isFromSystem:Boolean) {
        isMuted = false
        findViewById<ImageView>(R.id.volume).setImageResource(R.drawable.ic_game_detail_volume_on)
        val customManager = CustomManager.getCustomManager(getKey())
        customManager.isNeedMute = false
        if(isFromSystem) reportAction("取消静音")
    }

    fun toggleMute() {
        if (isMuted) unMute(true) else mute(true)
    }

    /**
     * Re-applies the current mute state quietly, with no toast or report.
     */
    fun updateMuteStatus(){
        if (isMuted) mute(false) else unMute(false)
    }


    fun getCurrentPosition():Long{
        return mCurrentPosition
    }

    /**
     * The thumbnail layout can be shown through here, but hide requests for it are dropped;
     * onSurfaceUpdated hides it instead.
     */
    override fun setViewShowState(view: View?, visibility: Int) {
        if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    /**
     * Hides the thumbnail once the surface updates and reports playback start. The visibility
     * check makes this happen once for each time the thumbnail is shown.
     */
    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        if (mThumbImageViewLayout != null) {
            if (mThumbImageViewLayout.visibility == View.VISIBLE) {
                mThumbImageViewLayout.visibility = View.INVISIBLE
                reportAction("开始播放")
            }
        }
    }

    fun getKey():String {
        return uuid
    }

    /**
     * Ticks every 25 ms starting immediately. It disposes itself on tick 400 (400 × 25 ms = 10 s),
     * after which that last tick still applies the mute state, for 401 applications in all.
     */
    fun startTimer(){
        progressTimer?.let {
            progressTimer?.dispose()
            progressTimer = null
        }
        progressTimer = Observable.interval(0L, 25L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(aLong: Long) {
                        if (aLong >= 400) {
                            progressTimer?.dispose()
                            progressTimer = null
                        }
                        updateMuteStatus()
                    }
                })
    }

    fun stopTimer(){
        progressTimer?.let {
            if(!it.isDisposed) {
                progressTimer?.dispose()
                progressTimer = null
            }
        }
    }

    /**
     * Only the playing state shows the pause icon; error and all other states show the play icon.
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

    fun showBackBtn(){
        findViewById<View>(R.id.back).visibility = View.VISIBLE
        // The top bar gets a title background only while the back button is visible; hideBackBtn
        // clears it.
        mTopContainer.background = ContextCompat.getDrawable(context, R.drawable.video_title_bg)
    }

    private fun hideBackBtn(){
        findViewById<View>(R.id.back).visibility = View.GONE
        mTopContainer?.setBackgroundResource(0)
    }

    fun getBackBtn():View{
        return backButton
    }

    override fun clearFullscreenLayout() {
        super.clearFullscreenLayout()
        updateMuteStatus()
        hideBackBtn()
    }


    /**
     * True only for non-local URLs (not starting with "file" or "android.resource"), without
     * Wi-Fi, and with mNeedShowWifiTip set. For example, an http URL on mobile data with the tip
     * flag set gives true.
     */
    override fun isShowNetConfirm(): Boolean {
        return (!((mOriginUrl.startsWith("file")) ||
                (mOriginUrl.startsWith("android.resource")))) &&
                (!CommonUtil.isWifiConnected(context)) && mNeedShowWifiTip
    }

    /**
     * On auto-complete, all widgets are hidden except the top bar and the replay panel. The replay
     * click restarts through the start button and restarts the mute timer; the listener is
     * reassigned on each completion.
     */
    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        if(state == CURRENT_STATE_AUTO_COMPLETE){
            hideAllWidget()
            findViewById<LinearLayout>(R.id.replayContainer).visibility = View.VISIBLE
            mTopContainer?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.replayIv).setOnClickListener {
                startButton.performClick()
                startTimer()
                reportAction("重新播放")
            }
        }else{
            findViewById<LinearLayout>(R.id.replayContainer).visibility = View.GONE
        }
    }

    /**
     * Debounces the checkout task: each call cancels the pending run and reschedules it 300 ms
     * later, so a burst of calls results in one run.
     */
    override fun checkoutState() {
        removeCallbacks(mCheckoutTask)
        postDelayed(mCheckoutTask, 300)
    }

    fun reportAction(action:String){}

}
