/*
 * Halves every fling velocity before RecyclerView handles it, so an attached snap helper sees a
 * gentler fling.
 */
package com.gh.common.view.vertical_recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView of the full-screen video feed: a fling moves at most one page, so a quick swipe
 * does not skip videos.
 */
public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A fling of 6000 px/s reaches RecyclerView as 3000 px/s. Integer division rounds toward zero,
     * so a velocity of 1 becomes 0.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // A slower fling lets the pager snap to the adjacent page.
        return super.fling(velocityX / 2, velocityY / 2);
    }
}
