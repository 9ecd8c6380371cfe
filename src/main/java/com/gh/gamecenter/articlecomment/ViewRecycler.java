/*
 * Keeps detached views in pools keyed by the position they last held, one pool per view type, so
 * getScrapView can give back the view last used at a position, or else any pooled view of that
 * type. setViewTypeCount must be called first, since it builds the pools that addScrapView,
 * getScrapView and scrapActiveViews index; with one type, all calls share a single pool.
 * scrapActiveViews moves the active views into the pools, then trims each pool to the size of the
 * active array.
 */
package com.gh.gamecenter.articlecomment;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    private int viewTypeCount;

    /**
     * Alias of the first pool, used directly when there is only one view type.
     */
    private SparseArray<View> currentScrapViews;
    private SparseArray<View>[] scrapViews;
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * Drops entries from the end of each pool until it holds no more than the length of the active
     * array; e.g. 5 pooled views and 3 active slots remove the last 2.
     */
    private void trimExcessScrap() {
        int activeFragmentCount = activeViews.length;
        int typeCount = viewTypeCount;
        SparseArray<View>[] scrapViews = this.scrapViews;
        for (int i = 0; i < typeCount; ++i) {
            SparseArray<View> scrap = scrapViews[i];
            int scrapCount = scrap.size();
            int excess = scrapCount - activeFragmentCount;

            for (int j = scrapCount - 1; j >= 0 && excess > 0; --j, --excess) {
                scrap.remove(scrap.keyAt(j));
            }
        }
    }

    /**
     * Prefers the view stored under the exact position; otherwise removes and returns the last
     * entry. Returns null only when the pool is empty, and removes whatever it returns.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fragmentPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fragmentPosition);
                if (fragmentPosition == position) {
                    scrapViews.remove(fragmentPosition);
                    return view;
                }
            }

            // Otherwise just pull off the last view and return it.
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        }
        return null;
    }

    void addScrapView(View scrap, int position, int viewTypeIndex) {

        // With one type the index is ignored; otherwise it must be below the count passed to
        // setViewTypeCount.
        if (viewTypeCount == 1) {
            currentScrapViews.put(position, scrap);
        } else {
            scrapViews[viewTypeIndex].put(position, scrap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The accessibility delegate is cleared before reuse so a view carries none of its old
            // one.
            scrap.setAccessibilityDelegate(null);
        }
    }

    View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(currentScrapViews, position);
        } else if (type >= 0 && type < scrapViews.length) {
            return retrieveFromScrap(scrapViews[type], position);
        }
        return null;
    }

    /**
     * Goes through the active views from the end, clearing each slot (type -1) before pooling it
     * under its slot index; views whose type shouldRecycleViewType rejects are dropped, not
     * pooled.
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = currentScrapViews;
        final int count = activeViews.length;
        for (int i = count - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim == null) continue;

            final int whichScrap = activeViewTypes[i];

            activeViews[i] = null;
            activeViewTypes[i] = -1;

            if (!shouldRecycleViewType(whichScrap)) {
                continue;
            }

            if (multipleScraps) {
                scrapViews = this.scrapViews[whichScrap];
            }
            scrapViews.put(i, victim);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                victim.setAccessibilityDelegate(null);
            }
        }

        trimExcessScrap();
    }

    /**
     * Rebuilds every pool empty, so any views pooled before are discarded; counts below 1 are
     * rejected.
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        currentScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    protected boolean shouldRecycleViewType(int viewType) {
        // Negative types are never recycled; subclasses can narrow this further.
        return viewType >= 0;
    }
}
