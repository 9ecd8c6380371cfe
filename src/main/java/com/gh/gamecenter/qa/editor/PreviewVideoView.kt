/*
 * A preview video player built on StandardGSYVideoPlayer with its own layout. It changes how taps
 * toggle controls while playing, turns off double taps and drag gestures, and swaps the play and
 * pause icons. Once a surface update arrives, it hides the cover and ignores later hide requests
 * for it that come through setViewShowState. updateThumb loads a cover image into thumbImage.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.ImageUtils
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class PreviewVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Looked up during construction, so the layout from getLayoutId must contain a thumbImage
     * view.
     */
    var thumbImage: SimpleDraweeView = findViewById(R.id.thumbImage)

    override fun onClickUiToggle(e: MotionEvent?) {
        // While playing, a tap clears the controls if the start button is visible and shows them
        // otherwise; every other state uses the base behaviour.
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

    override fun onSurfaceUpdated(surface: Surface) {
        super.onSurfaceUpdated(surface)
        // Set directly rather than through setViewShowState, which drops hide requests for this
        // view.
        mThumbImageViewLayout?.let {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.INVISIBLE
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_preview_video
    }

    override fun setViewShowState(view: View?, visibility: Int) {
        // Any request that would hide the cover through this path is ignored; only making it
        // visible gets through.
        if (view === mThumbImageViewLayout && visibility != View.VISIBLE) {
            return
        }
        super.setViewShowState(view, visibility)
    }

    override fun touchDoubleUp(e: MotionEvent?) {
        // 屏蔽双击操作
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        // Clearing all three flags after the base handles the drag means a drag never seeks,
        // changes the volume or changes the brightness.
        mChangePosition = false
        mChangeVolume = false
        mBrightness = false
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.icon_preview_video_pause)
                // The error state and every other non-playing state show the play icon.
                CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.icon_preview_video_play)
                else -> imageView.setImageResource(R.drawable.icon_preview_video_play)
            }
        }
    }

    override fun isShowNetConfirm(): Boolean {
        return false
    }

    fun updateThumb(url: String) {
        ImageUtils.loadImage(thumbImage, url)
    }
}
