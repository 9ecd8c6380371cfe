/*
 * Holds a RecyclerView that, when enabled, stops intercepting a gesture once the finger has moved
 * sideways past a slop distance since the press. This leaves the touches to its children;
 * otherwise RecyclerView's normal interception applies. The slop starts at the system's scaled
 * touch slop and can be changed.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public final class TouchSlopRecyclerView extends RecyclerView {

    private boolean touchSlopEnabled;
    private int touchSlop;
    private float mPrevX;

    public TouchSlopRecyclerView(Context context) {
        this(context, null);
    }

    public TouchSlopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // System slop in pixels, scaled for screen density.
        touchSlop = configuration.getScaledTouchSlop();
    }

    public final int getTouchSlop() {
        return touchSlop;
    }

    public final void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public final boolean getTouchSlopEnabled() {
        return touchSlopEnabled;
    }

    public final void setTouchSlopEnabled(boolean touchSlopEnabled) {
        this.touchSlopEnabled = touchSlopEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Start point for measuring horizontal travel during the gesture.
                mPrevX = event.getX();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);
                // Only horizontal travel counts. Example: slop 16, press at x 100, move to x 120
                // gives 20 > 16, so the move is not intercepted.
                if (touchSlopEnabled && xDiff > touchSlop) {
                    return false;
                }
            }
        }

        return super.onInterceptTouchEvent(event);
    }
}
