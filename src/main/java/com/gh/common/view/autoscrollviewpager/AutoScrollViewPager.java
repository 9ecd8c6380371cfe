/*
 * Runs scrollTask on a main-looper Handler; each run turns one page and reposts itself while
 * isAutoScroll is set. A touch down stops scrolling that was running and remembers this in
 * isStoppedByTouch, and up or cancel starts it again. Detaching removes the pending task but keeps
 * the flag, so reattaching resumes scrolling.
 */
package com.gh.common.view.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every interval ms once startAutoScroll is called (from
 * the last page back to the first); a touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll;
    private boolean isStoppedByTouch;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // Reposting reads interval each time, so setInterval takes effect from the next page.
            if (isAutoScroll) handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps a single pending task, so repeated starts do not stack up and speed
        // up the paging.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    /**
     * Only the first page waits delayTimeInMills; the task then reposts itself at interval.
     */
    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    /** Turns one page on, from the last page back to the first. */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) return;
        int next = getCurrentItem() + 1;
        // For example, with 3 pages and page 2 showing, next is 3, so page 0 is shown without
        // animation. With 0 or 1 pages nothing happens.
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Paused only when scrolling was running, so lifting the finger never starts a pager that
        // was never started.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task stops it from running while detached; isAutoScroll stays set for
        // onAttachedToWindow.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) startAutoScroll();
    }
}
