/*
 * Handles a drag in two steps. onInterceptTouchEvent watches the gesture on its way to the image
 * and takes it over once it is a clear one-finger vertical drag. onTouchEvent then moves and
 * scales this view and, on lift, either hands off to the listener or animates back. The
 * ACTION_DOWN position is the origin for both steps, and mDragging marks whether this view owns
 * the gesture.
 */
package com.gh.common.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.piasy.biv.view.BigImageView;

/**
 * BigImageView that can be dragged down (or up) to close the image viewer, as in a photo gallery:
 * while dragged it follows the finger and shrinks, and the DragListener gets the drag progress
 * (0..1) to fade the background; released far enough it reports onRelease, else it slides back
 * and reports onRestore. Dragging starts only while the image is not zoomed in.
 */
public class DraggableBigImageView extends BigImageView {

    public interface DragListener {
        void onDrag(DraggableBigImageView imageView, float alpha);

        void onRelease(DraggableBigImageView imageView, float alpha);

        void onRestore(DraggableBigImageView imageView, float alpha);
    }

    /**
     * A drag ends as a release once it passes 15% of the view's height, e.g. 300 px in a 2000 px
     * view.
     */
    private static final float RELEASE_FRACTION = 0.15f;
    /**
     * The view never shrinks below half size while it is dragged.
     */
    private static final float MIN_SCALE = 0.5f;

    private final int mTouchSlop;
    private DragListener mDragListener;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private float mAlpha;

    public DraggableBigImageView(Context context) {
        this(context, null);
    }

    public DraggableBigImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DraggableBigImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    private boolean isZoomedIn() {
        SubsamplingScaleImageView ssiv = getSSIV();
        // The image view exists and is ready only after an image has loaded; a scale within 0.001
        // of the minimum counts as not zoomed.
        return ssiv != null && ssiv.isReady() && ssiv.getScale() > ssiv.getMinScale() + 0.001f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because this view moves while dragged, which
                // would shift coordinates taken relative to it.
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownX;
                float dy = ev.getRawY() - mDownY;
                // With a 24 px slop, for example, dy = 30 and dx = 10 start a drag, while dy = 30
                // and dx = 40 do not.
                if (mDragListener != null && ev.getPointerCount() == 1 && !isZoomedIn()
                        && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                    // Intercepting sends the rest of the gesture to onTouchEvent here and a cancel
                    // to the child; disallowing keeps ancestors from taking the gesture in turn.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until a drag has been intercepted, touches go to BigImageView as usual.
        if (!mDragging) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                int height = Math.max(1, getHeight());
                // Progress grows twice as fast as the scale drops: in a 2000 px view, dy = 500
                // gives progress 0.5 and scale 0.75, and dy = 1000 gives 1 and 0.5, where both
                // stop changing.
                mAlpha = Math.min(1f, Math.abs(dy) / height * 2f);
                float scale = Math.max(MIN_SCALE, 1f - Math.abs(dy) / height);
                setTranslationX(dx);
                setTranslationY(dy);
                setScaleX(scale);
                setScaleY(scale);
                if (mDragListener != null) mDragListener.onDrag(this, mAlpha);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // translationY holds the last dy from ACTION_MOVE, and a cancel is judged the same
                // way as a lift.
                if (Math.abs(getTranslationY()) > getHeight() * RELEASE_FRACTION) {
                    if (mDragListener != null) mDragListener.onRelease(this, mAlpha);
                } else {
                    restore();
                }
                return true;
        }
        return true;
    }

    private void restore() {
        final float fromX = getTranslationX();
        final float fromY = getTranslationY();
        final float fromScale = getScaleX();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f).setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            setTranslationX(fromX * f);
            setTranslationY(fromY * f);
            // The scale returns to 1 as f goes to 0: starting from 0.8, f = 0.5 gives 0.9.
            float scale = 1f - (1f - fromScale) * f;
            setScaleX(scale);
            setScaleY(scale);
            // ValueAnimator finishes on its end value, so the last frame sees f == 0 and onRestore
            // fires once, with the view back in place.
            if (f == 0f && mDragListener != null) {
                mDragListener.onRestore(this, 0f);
            }
        });
        animator.start();
    }
}
