/*
 * Makes a ViewPager page vertically. Touch coordinates are mapped from one axis to the other
 * before the base class sees them. Each page's horizontal placement is cancelled and replaced by a
 * vertical offset. The pager never intercepts, so it only acts on touches its children do not
 * consume.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true reverses the drawing order of the pages.
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private final class VerticalPageTransformer implements PageTransformer {

        public void transformPage(View view, float position) {
            // Pages more than one page away from the centre are hidden.
            if (position < -1) {
                view.setAlpha(0f);
            } else if (position <= 1) {
                view.setAlpha(1f);
                // Cancels the pager's horizontal placement and moves the page vertically instead.
                // Example: position 0.5 with a 1080x1920 page gives translationX -540 and
                // translationY 960.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else {
                view.setAlpha(0f);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = (float) this.getWidth();
        float height = (float) this.getHeight();
        // Maps each axis proportionally onto the other. Example: on 1080x1920, a touch at y 960
        // becomes x 540, and x 540 becomes y 960.
        float newX = ev.getY() / height * width;
        float newY = ev.getX() / width * height;
        // The original event is modified in place and returned, not copied.
        ev.setLocation(newX, newY);
        return ev;
    }
}
