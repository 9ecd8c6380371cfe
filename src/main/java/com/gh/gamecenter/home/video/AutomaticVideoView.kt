/*
 * A muted home-row video player on top of StandardGSYVideoPlayer. It uses its own layout, sends
 * taps on the video surface or thumbnail to one lambda instead of the player's default handling,
 * and shows the detail button only while a game is set. Mute and unmute work through the shared
 * GSYVideoManager instance.
 */
package com.gh.gamecenter.home.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The muted video of a home game row that plays by itself when the row comes to rest (see
 * ScrollCalculatorHelper). A tap anywhere on it goes to the video click listener; the detail button
 * shows once a game is attached.
 */
class AutomaticVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    StandardGSYVideoPlayer(context, attrs) {

    private var gameEntity: GameEntity? = null
    private var videoClickListener: (() -> Unit)? = null

    /**
     * Looked up on every access; null when the layout has no detail_btn.
     */
    val detailBtn: TextView?
        get() = findViewById(R.id.detail_btn)

    /** Where the playing video is, in milliseconds. */
    val currentPosition: Long
        get() = currentPositionWhenPlaying

    override fun getLayoutId(): Int {
        return R.layout.layout_automatic_video_view
    }

    fun updateThumb(url: String) {
        ImageUtils.display(findViewById<SimpleDraweeView>(R.id.thumb_image), url)
    }

    fun setData(game: GameEntity?, placeholderColor: String?) {
        gameEntity = game
        detailBtn?.visibility = if (game != null) View.VISIBLE else View.GONE
    }

    fun setOnVideoClickListener(listener: () -> Unit) {
        videoClickListener = listener
    }

    override fun onClick(v: View) {
        // Taps on the surface or thumbnail go only to the lambda, with nothing invoked when none
        // is set; every other view gets the player's default handling.
        if (v.id == R.id.surface_container || v.id == R.id.thumb) {
            videoClickListener?.invoke()
            return
        }
        super.onClick(v)
    }

    fun trackDetailClick(action: String, isShowDetailBtn: Boolean) {
        // An absent game is logged with an empty name, and the detail-button label is sent only
        // when isShowDetailBtn is true.
        TrackUtils2.logEvent("首页_新", action, gameEntity?.name ?: "", if (isShowDetailBtn) "详情按钮" else "")
    }

    fun pause() {
        onVideoPause()
    }

    fun mute() {
        // The mute flag lives on the GSYVideoManager singleton, so it applies to whatever that
        // manager plays, not only this view.
        GSYVideoManager.instance().setNeedMute(true)
    }

    fun unmute() {
        GSYVideoManager.instance().setNeedMute(false)
    }
}
