/*
 * Shows one notice in a card. The constructor inflates the layout and hooks a swipe listener to
 * the card. onAttachedToWindow slides the card in and starts the removal timer, and dismiss or
 * removeFromParent take it off its parent. The timer depends on duration, persistent and the
 * single removeTask, which several places post and cancel. Set duration and persistent before the
 * view is attached, because the timer starts then.
 */
package com.gh.common.notifier

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.ghyx.game.R

/**
 * The in-app notice card that Notifier adds on top of an activity's window: an icon and a text
 * that slide in from the top, can be swiped away, and remove themselves after the duration unless
 * shown as persistent.
 */
class NotifierView(context: Context) : FrameLayout(context) {

    private var duration = DEFAULT_DURATION
    private var persistent = false
    private val iconView: SimpleDraweeView
    private val textView: TextView
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the pending timer.
     */
    private val removeTask = Runnable { dismiss() }

    init {
        inflate(context, R.layout.layout_notifier_view, this)
        // !! makes a layout without these ids fail right here in the constructor.
        iconView = findViewById<SimpleDraweeView>(R.id.notifierIconIv)!!
        textView = findViewById<TextView>(R.id.notifierTextTv)!!
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val cardView = findViewById<View>(R.id.cardView)!!
        cardView.setOnTouchListener(SwipeDismissTouchListener(cardView, object : SwipeDismissTouchListener.DismissCallbacks {
            override fun onDismiss(view: View) {
                // A swiped-away card is removed at once, without the fade that dismiss plays.
                removeFromParent()
            }

            override fun onSwipeStateChanged(view: View, swiping: Boolean) {
                // A swipe holds the notice on screen; letting go restarts the countdown.
                removeCallbacks(removeTask)
                if (!swiping && !persistent) postDelayed(removeTask, duration)
            }

            override fun canSwipe(): Boolean = true
        }))
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setIcon(icon: String) {
        iconView.setImageURI(icon)
    }

    fun setText(text: String?) {
        textView.text = text
    }

    /** Persistent notices stay until swiped away or dismissed; others leave after the duration. */
    fun setShowVerticalTranslateAnimation(persistent: Boolean) {
        this.persistent = persistent
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Slides down from above the top edge.
        translationY = -resources.displayMetrics.density * 120
        // Starts 120 dp up: at density 3 the view begins at −360 px and reaches 0 after 250 ms.
        ViewCompat.animate(this).translationY(0f).setDuration(ANIMATION_DURATION).start()
        if (!persistent) postDelayed(removeTask, duration)
    }

    override fun onDetachedFromWindow() {
        // Cancelling here stops a posted dismiss from running after the view has left the window.
        removeCallbacks(removeTask)
        super.onDetachedFromWindow()
    }

    fun dismiss() {
        // Fades out over 250 ms and removes the view only when the fade ends.
        ViewCompat.animate(this).alpha(0f).setDuration(ANIMATION_DURATION).withEndAction { removeFromParent() }.start()
    }

    private fun removeFromParent() {
        (parent as? ViewGroup)?.removeView(this)
    }

    companion object {
        private const val DEFAULT_DURATION = 3000L
        private const val ANIMATION_DURATION = 250L
    }
}
