/*
 * Snaps RecyclerView pages so the target item's start edge comes to rest offset pixels from the
 * start of the list, rather than centred as PagerSnapHelper does. The same offset applies on each
 * axis the layout manager scrolls, and the orientation helpers are built lazily and cached.
 */
package com.gh.gamecenter.home.amway;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class LeftPagerSnapHelper extends PagerSnapHelper {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;
    private int offset = 0; // 左侧吸附偏移量

    public LeftPagerSnapHelper() {
    }

    public LeftPagerSnapHelper(int offset) {
        this.offset = offset;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToSnap(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToSnap(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    private int distanceToSnap(View targetView, OrientationHelper helper) {
        int childStart = helper.getDecoratedStart(targetView);
        // Returns the scroll still needed: a child starting at 150 with offset 20 gives 130, which
        // leaves it at 20, and a negative value scrolls back.
        return childStart - offset;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Created once, from the first layout manager seen, and reused after that.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}
