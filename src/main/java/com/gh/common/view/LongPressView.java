/*
 * A view that calls performLongClick after a configurable hold, unless the finger lifts or moves
 * more than 60 pixels first. Each down posts a delayed callback and increments a counter. Only the
 * callback belonging to the latest down acts, and it checks the flags that later move and up
 * events set.
 */
package com.gh.common.view;

import com.ghyx.game.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


public class LongPressView extends View {

    private int mLastMotionX;
    private int mLastMotionY;
    private boolean isReleased;
    private boolean isMoved;
    /**
     * Counts posted callbacks that have not yet run; triggerLongPress decrements it, and only the
     * call that brings it to 0 goes on.
     */
    private int mCounter;

    private Runnable mLongPressRunnable;

    private int longPressTimeout = ViewConfiguration.getLongPressTimeout();

    /**
     * This constructor has no attributes, so the system long-press timeout is used.
     */
    public LongPressView(Context context) {
        super(context);
        init(context, null);
    }

    private void triggerLongPress() {
        // Example: down, up, down within the timeout leaves 2; the first callback drops it to 1
        // and returns, and the second reaches 0 and judges the second press.
        if (--mCounter > 0) return;
        if (!isReleased && !isMoved) performLongClick();
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LongPressView);
            // Value is in milliseconds, as postDelayed uses it; the system long-press timeout is
            // the default.
            longPressTimeout = ta.getInteger(R.styleable.LongPressView_lpvLongPressTimeout, longPressTimeout);
            ta.recycle();
        }
        mLongPressRunnable = this::triggerLongPress;
    }

    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                mCounter++;

                isReleased = false;
                isMoved = false;

                postDelayed(mLongPressRunnable, longPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMoved) {
                    final int deltaX = mLastMotionX - x;
                    final int deltaY = mLastMotionY - y;
                    // Once either axis strays more than 60 pixels from the down point, isMoved
                    // stays true for the rest of the gesture.
                    if (Math.abs(deltaX) > 60 || Math.abs(deltaY) > 60) {
                        isMoved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isReleased = true;
                break;
        }
        // Returning true without calling super consumes every event here, so onTouchEvent and
        // touch listeners are not reached.
        return true;
    }
}
