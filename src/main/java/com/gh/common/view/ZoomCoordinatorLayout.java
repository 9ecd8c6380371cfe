/*
 * Watches every touch in dispatchTouchEvent before the children do. While the zoom view is at the
 * top and the finger pulls down, the pull is added to mPulled at DRAG_RATE and the zoom view is
 * scaled from it, and those moves are not passed on. On release or cancel the scale is animated
 * back to 1 and mPulled is cleared. setZoomView must be called first; without a zoom view nothing
 * changes.
 */
package com.gh.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout whose zoom view (the header of a profile page) grows when the page is pulled
 * down while it is already at the top, and springs back when released.
 */
public class ZoomCoordinatorLayout extends CoordinatorLayout {

    private static final float MAX_SCALE = 1.5f;
    private static final float DRAG_RATE = 0.4f;

    private View mZoomView;
    /**
     * -1 means no gesture is being tracked; ACTION_MOVE then starts tracking from the current y.
     */
    private float mLastY = -1;
    /**
     * The pull already applied, in pixels after DRAG_RATE; it is never negative.
     */
    private float mPulled;

    public ZoomCoordinatorLayout(Context context) {
        super(context);
    }

    public ZoomCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    private boolean isAtTop() {
        return mZoomView != null && mZoomView.getHeight() > 0 && getScrollY() == 0
                && mZoomView.getTop() >= 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) mLastY = ev.getY();
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Once zoomed, moving up shrinks the header rather than scrolling. When mPulled
                // falls back to 0 the move goes to super again and the content scrolls.
                if (isAtTop() && (dy > 0 || mPulled > 0)) {
                    boolean starting = mPulled == 0;
                    // For example, a 100 px move down adds 40. With a header 200 px tall that
                    // gives a scale of 1.2, and MAX_SCALE is reached after 250 px of finger
                    // travel.
                    mPulled = Math.max(0, mPulled + dy * DRAG_RATE);
                    applyZoom(mPulled);
                    if (mPulled > 0) {
                        // Children got the down: once the pull starts they are cancelled, so none
                        // stays pressed or fires a long press.
                        if (starting) {
                            MotionEvent cancel = MotionEvent.obtain(ev);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(cancel);
                            cancel.recycle();
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPulled > 0) {
                    restore();
                    // The up is not passed on, because the children were cancelled when the pull
                    // started.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void applyZoom(float pulled) {
        if (mZoomView == null || mZoomView.getHeight() == 0) return;
        float scale = Math.min(MAX_SCALE, 1f + pulled / mZoomView.getHeight());
        // A pivot at the top centre keeps the top edge in place and grows the header equally to
        // both sides.
        mZoomView.setPivotY(0);
        mZoomView.setPivotX(mZoomView.getWidth() / 2f);
        mZoomView.setScaleX(scale);
        mZoomView.setScaleY(scale);
    }

    private void restore() {
        ValueAnimator animator = ValueAnimator.ofFloat(mPulled, 0f).setDuration(200);
        animator.addUpdateListener(animation -> applyZoom((float) animation.getAnimatedValue()));
        animator.start();
        // Cleared at once, while the animator goes on shrinking from the old value over 200 ms, so
        // the next gesture starts from 0.
        mPulled = 0;
    }
}
