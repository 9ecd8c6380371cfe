/*
 * onTouchEvent works on a copy of each event. It offers each drag to the nested scrolling parent
 * before the editor scrolls, then passes on what the editor did not consume. It also shifts the
 * copy by how far the parent moved the view, so the WebView sees steady coordinates. All
 * NestedScrollingChild methods delegate to one NestedScrollingChildHelper, which the constructor
 * enables. A gesture starts nested scrolling on ACTION_DOWN and stops it on any action other than
 * down or move.
 */
package com.gh.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * RichEditor that takes part in nested scrolling, so a collapsing header above it (the question
 * card of the answer editor) scrolls away before the editor content scrolls.
 */
public class NestedScrollRichEditor extends RichEditor implements NestedScrollingChild {

    private final NestedScrollingChildHelper mChildHelper = new NestedScrollingChildHelper(this);
    private final int[] mScrollConsumed = new int[2];
    private final int[] mScrollOffset = new int[2];
    private int mLastY;
    /**
     * Total distance the parent has moved this view in the window during the current gesture;
     * every ACTION_DOWN resets it.
     */
    private int mNestedOffsetY;

    public NestedScrollRichEditor(Context context) {
        this(context, null);
    }

    public NestedScrollRichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public NestedScrollRichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the copy is shifted, so the caller's event is left as it was; the copy is recycled
        // before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        // Read before the shift, so mLastY stays in the view's own coordinates.
        int eventY = (int) event.getY();
        event.offsetLocation(0, mNestedOffsetY);
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, moving from y 200 to 170 gives
                // 30; if the parent consumes 20 of it first, 10 is left for the editor.
                int deltaY = mLastY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    deltaY -= mScrollConsumed[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                // The parent moved the view itself by the reported offset, so the last position is
                // shifted by the same amount. Otherwise the next move would count that motion
                // again as a drag.
                mLastY = eventY - mScrollOffset[1];
                int oldY = getScrollY();
                result = super.onTouchEvent(event);
                // The editor's own scroll is read from the change in getScrollY; the rest of
                // deltaY is then offered to the parent.
                int consumedY = getScrollY() - oldY;
                if (dispatchNestedScroll(0, consumedY, 0, deltaY - consumedY, mScrollOffset)) {
                    mLastY -= mScrollOffset[1];
                    mNestedOffsetY += mScrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_DOWN:
                result = super.onTouchEvent(event);
                mLastY = eventY;
                // Only the vertical axis is offered to the parent.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            default:
                result = super.onTouchEvent(event);
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return mChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
