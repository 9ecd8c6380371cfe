/*
 * Lets the user drag the last child (the surface) along one axis to uncover the first child (the
 * bottom view), with a ViewDragHelper that only captures the surface and clamps its position
 * between the padding origin and that origin moved by the drag distance. Every position change
 * reports the offsets to the listeners and calls dispatchStatus. That method turns the surface
 * offset into a Status and, only when it differs from mLastStatus, fires the start, open or close
 * callbacks. open, close and a drag release all go through settle, and computeScroll advances the
 * slide frame by frame. onLayout puts the bottom view at the drag edge and keeps an open surface
 * open across relayouts.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-layer swipe container: the last child (the surface) can be dragged off the drag edge to
 * uncover the first child (the bottom view) by the bottom view's size; on release it opens or
 * closes, whichever is nearer, and the swipe listeners are told.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {
        Left, Top, Right, Bottom
    }

    public enum Status {
        Open, Close, Middle
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    /**
     * Created once in the constructor with sensitivity 1f and DragCallback; it owns the drag and
     * settle state for the surface.
     */
    private final ViewDragHelper mDragHelper;
    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private DragEdge mDragEdge = DragEdge.Right;
    private boolean mSwipeEnabled = true;
    /**
     * The last Status reported to listeners; dispatchStatus compares against it, and onLayout
     * reads it to keep an open surface open.
     */
    private Status mLastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
        requestLayout();
    }

    public DragEdge getDragEdge() {
        return mDragEdge;
    }

    public void setSwipeEnabled(boolean enabled) {
        mSwipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return mSwipeEnabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        mSwipeListeners.remove(listener);
    }

    private View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /**
     * Measured width of the bottom view for Left/Right, measured height for Top/Bottom, and 0 with
     * fewer than two children; this is how far the surface can travel.
     */
    private int getDragDistance() {
        View bottom = getBottomView();
        if (bottom == null) return 0;
        return mDragEdge == DragEdge.Left || mDragEdge == DragEdge.Right
                ? bottom.getMeasuredWidth() : bottom.getMeasuredHeight();
    }

    public Status getOpenStatus() {
        View surface = getSurfaceView();
        if (surface == null) return Status.Close;
        // Clamping pins the other axis at the padding origin, so only one term is non-zero. For
        // example, with Right, a drag distance of 200 and the surface left at paddingLeft - 200,
        // the offset is 200 and the status is Open; at -80 it is Middle.
        int offset = Math.abs(surface.getLeft() - getPaddingLeft()) + Math.abs(surface.getTop() - getPaddingTop());
        // Checked before the Open test, so a surface at rest reads Close even when the drag
        // distance is 0.
        if (offset == 0) return Status.Close;
        if (offset >= getDragDistance()) return Status.Open;
        return Status.Middle;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View bottomView = getBottomView();
        if (bottomView == null) return;
        // The bottom view sits at the drag edge, under the surface.
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int w = bottomView.getMeasuredWidth();
        int h = bottomView.getMeasuredHeight();
        // Left and Top keep the padding origin. Right makes the bottom view flush with the right
        // padding, so a width of 1080, no padding and w = 200 give l = 880.
        switch (mDragEdge) {
            case Right:
                l = getMeasuredWidth() - getPaddingRight() - w;
                break;
            case Bottom:
                t = getMeasuredHeight() - getPaddingBottom() - h;
                break;
            default:
                break;
        }
        bottomView.layout(l, t, l + w, t + h);
        View surface = getSurfaceView();
        // super.onLayout has just placed the surface again, so an open surface is moved back to
        // its open position here; without this, any relayout would snap it shut without telling
        // the listeners.
        if (surface != null && mLastStatus == Status.Open) {
            int d = getDragDistance();
            int sl = getPaddingLeft() + (mDragEdge == DragEdge.Left ? d : mDragEdge == DragEdge.Right ? -d : 0);
            int st = getPaddingTop() + (mDragEdge == DragEdge.Top ? d : mDragEdge == DragEdge.Bottom ? -d : 0);
            surface.layout(sl, st, sl + surface.getMeasuredWidth(), st + surface.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without a bottom view there is nothing to uncover, so touches stay with the children.
        if (!mSwipeEnabled || getBottomView() == null) return false;
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeEnabled || getBottomView() == null) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view so the helper sees the
        // moves and the release.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each step moves the surface, which runs onViewPositionChanged and so dispatchStatus; the
        // step is reposted until the slide ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    private void settle(boolean open) {
        View surface = getSurfaceView();
        if (surface == null) return;
        // The target is the open position at the drag distance, or the padding origin to close.
        // The sign follows the edge: Left and Top move the surface by +d, Right and Bottom by -d.
        int d = open ? getDragDistance() : 0;
        int l = getPaddingLeft() + (mDragEdge == DragEdge.Left ? d : mDragEdge == DragEdge.Right ? -d : 0);
        int t = getPaddingTop() + (mDragEdge == DragEdge.Top ? d : mDragEdge == DragEdge.Bottom ? -d : 0);
        if (mDragHelper.smoothSlideViewTo(surface, l, t)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            // When the surface is already at the target no slide runs and no position callback
            // follows, so the status is reported here instead.
            dispatchStatus();
        }
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        if (status == mLastStatus) return;
        // Middle after Close means the surface started opening, and Middle after Open means it
        // started closing. A single jump from Close to Open fires only onOpen.
        if (status == Status.Middle) {
            for (SwipeListener l : mSwipeListeners) {
                if (mLastStatus == Status.Close) l.onStartOpen(this);
                else l.onStartClose(this);
            }
        } else if (status == Status.Open) {
            for (SwipeListener l : mSwipeListeners) l.onOpen(this);
        } else {
            for (SwipeListener l : mSwipeListeners) l.onClose(this);
        }
        mLastStatus = status;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return mSwipeEnabled && child == getSurfaceView();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int base = getPaddingLeft();
            int d = getDragDistance();
            // For example, with Left, base 0 and d 200, a requested left of 250 gives 200 and -30
            // gives 0. Right mirrors this into the range [-200, 0].
            if (mDragEdge == DragEdge.Left) return Math.max(base, Math.min(base + d, left));
            if (mDragEdge == DragEdge.Right) return Math.min(base, Math.max(base - d, left));
            // On a vertical edge the surface never moves sideways.
            return base;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int base = getPaddingTop();
            int d = getDragDistance();
            if (mDragEdge == DragEdge.Top) return Math.max(base, Math.min(base + d, top));
            if (mDragEdge == DragEdge.Bottom) return Math.min(base, Math.max(base - d, top));
            return base;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // ViewDragHelper only starts a drag on an axis whose range is above zero, so this
            // range picks the drag axis from the edge.
            return mDragEdge == DragEdge.Left || mDragEdge == DragEdge.Right ? getDragDistance() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return mDragEdge == DragEdge.Top || mDragEdge == DragEdge.Bottom ? getDragDistance() : 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            for (SwipeListener l : mSwipeListeners) {
                // The offsets are measured from the padding origin, so they are negative for Right
                // and Bottom.
                l.onUpdate(SwipeLayout.this, left - getPaddingLeft(), top - getPaddingTop());
            }
            dispatchStatus();
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener l : mSwipeListeners) l.onHandRelease(SwipeLayout.this, xvel, yvel);
            int offset = Math.abs(releasedChild.getLeft() - getPaddingLeft()) + Math.abs(releasedChild.getTop() - getPaddingTop());
            // The nearer end wins: with d = 200, an offset of 101 opens and 100 closes. The
            // velocity only goes to the listeners.
            settle(offset > getDragDistance() / 2);
        }
    }
}
