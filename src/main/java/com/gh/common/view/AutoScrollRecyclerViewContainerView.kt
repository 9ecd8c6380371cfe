/*
 * Drives a continuous auto-scroll of each RecyclerView child. resumeScrolling posts an
 * AutoScrollTask that nudges every RecyclerView by a few pixels and reposts itself every 10 ms
 * until a flag stops it. Attaching to the window installs a touch listener on the lists and starts
 * scrolling, and detaching stops it. An optional Lifecycle makes ON_PAUSE and ON_RESUME do the
 * same. mIsScrolling and mIsScrollable are shared with the task, which reads them on each tick to
 * decide whether to go on.
 */
package com.gh.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.Locale

class AutoScrollRecyclerViewContainerView : LinearLayout, LifecycleObserver {

    /**
     * True while a tick is pending. resumeScrolling checks it so it never starts a second loop,
     * and the task stops reposting once it is false.
     */
    @JvmField
    var mIsScrolling: Boolean = false
    private var mOnItemTouchListener: RecyclerView.OnItemTouchListener? = null
    @JvmField
    var mIsScrollable: Boolean = false
    /**
     * A single runnable is reused for every post, so removeCallbacks in pauseScrolling can cancel
     * whichever tick is pending.
     */
    var autoScrollTask: AutoScrollTask? = AutoScrollTask(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mOnItemTouchListener == null) {
            mOnItemTouchListener = object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    // Once the list reports a drag in progress, returning true sends the rest of
                    // the gesture to the empty onTouchEvent below, so the user's drag does not
                    // move the list.
                    return rv.scrollState == RecyclerView.SCROLL_STATE_DRAGGING
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
            }
        }

        for (child in children) {
            if (child is RecyclerView) {
                // The listener is created once and kept across attach and detach cycles. Removing
                // it before adding means a list never holds it twice.
                child.removeOnItemTouchListener(mOnItemTouchListener!!)
                child.addOnItemTouchListener(mOnItemTouchListener!!)
            }
        }

        resumeScrolling()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pauseScrolling()
    }

    /**
     * 设置 container view 的 lifecycle
     */
    fun setLifeCycleOwner(lifeCycleOwner: Lifecycle) {
        lifeCycleOwner.addObserver(this)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun pauseScrolling() {
        mIsScrolling = false
        // Clearing the flag alone would end the loop only at the next tick; removing the pending
        // callback stops it at once.
        removeCallbacks(autoScrollTask)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun resumeScrolling() {
        if (mIsScrolling) {
            return
        }
        if (mIsScrolling) {
            pauseScrolling()
        }
        mIsScrollable = true
        mIsScrolling = true
        postDelayed(autoScrollTask, AUTO_ROLL_SPEED.toLong())
    }

    class AutoScrollTask(view: AutoScrollRecyclerViewContainerView) : Runnable {
        private val mReference: WeakReference<AutoScrollRecyclerViewContainerView>
        private val mScrollSlop: Int

        init {
            // Step per tick in pixels: 1 on a device whose lowercased model name equals that one
            // string, 2 elsewhere. At one tick every 10 ms, a step of 2 comes to about 200 px per
            // second.
            mScrollSlop = if (Build.MODEL.lowercase(Locale.getDefault()) == "mumu") 1 else 2
            // The view is held weakly so a pending post does not keep a detached view reachable.
            mReference = WeakReference(view)
        }

        override fun run() {
            val containerView = mReference.get()
            if (containerView != null && containerView.mIsScrolling && containerView.mIsScrollable) {
                for (child in containerView.children) {
                    if (child is RecyclerView) {
                        // Both axes get the same step; a list whose layout cannot scroll on one
                        // axis ignores that part.
                        child.scrollBy(mScrollSlop, mScrollSlop)
                    }
                }
                // Reposting itself is what forms the loop. When the reference is cleared or either
                // flag is false, the chain ends here.
                containerView.postDelayed(containerView.autoScrollTask, AUTO_ROLL_SPEED.toLong())
            }
        }
    }

    companion object {
        private const val AUTO_ROLL_SPEED = 10
    }
}
