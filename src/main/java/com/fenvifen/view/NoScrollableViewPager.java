/*
 * A ViewPager whose swipe paging can be turned off with setScrollable. While it is false, the
 * pager neither intercepts nor handles touch events, so its children still receive them.
 */
package com.fenvifen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右拖动的ViewPager
 */
public class NoScrollableViewPager extends ViewPager {
    private boolean scrollable = true;

    public NoScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollableViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return scrollable && super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);

    }

    public void setScrollable(boolean canScroll) {
        this.scrollable = canScroll;
    }
}
