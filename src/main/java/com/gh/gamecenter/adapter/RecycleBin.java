/*
 * Keeps detached page views in per-view-type heaps, each a SparseArray keyed by the position the
 * view last showed, so a pager adapter can reuse them instead of inflating new ones.
 * setViewTypeCount must run first because it creates the heaps that every other method reads.
 * addScrapView files one view, scrapActiveViews moves the activeViews entries into the heaps and
 * then trimScrapViews caps each heap, and getScrapView takes a view back out, preferring an exact
 * position match. With one view type, singleTypeScrapViews and scrapViewsByType[0] are the same
 * object, so both lookup paths see the same views.
 */
package com.gh.gamecenter.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * 按ViewType缓存已摒弃的View, 以便再次使用.
 */
public class RecycleBin {
    /**
     * One heap per view type index; within a heap the key is a page position.
     */
    private SparseArray<View>[] scrapViewsByType;
    private int viewTypeCount;
    private SparseArray<View> singleTypeScrapViews;

    /**
     * Parallel to activePositions, matched by index; its length is the cap trimScrapViews applies
     * to every heap.
     */
    private View[] activeViews = new View[0];
    private int[] activePositions = new int[0];

    public void setViewTypeCount(int viewTypeCount) {
        // At least one heap must exist because singleTypeScrapViews aliases index 0.
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<>();
        }

        // Calling this again replaces every heap, so all cached views are dropped.
        this.viewTypeCount = viewTypeCount;
        this.singleTypeScrapViews = scrapViews[0];
        this.scrapViewsByType = scrapViews;
    }

    /**
     * 尝试找到对应位置的缓存的View.
     *
     * @param position 所获取View的位置.
     *
     * @param viewType 所获取View的ViewType.
     *
     * @return 一个已用过的View, 若不存在已用过的View则为{@code null}.
     */
    View getScrapView(int position, int viewType) {
        // With a single type the viewType argument is ignored.
        if (viewTypeCount == 1) {
            return retrieveFromScrapHeap(singleTypeScrapViews, position);
        } else if (viewType >= 0 && viewType < scrapViewsByType.length) {
            return retrieveFromScrapHeap(scrapViewsByType[viewType], position);
        }
        // An out-of-range type yields null, so the caller has no view to reuse.
        return null;
    }

    /**
     * 从特定的scrap heap中获取一个View.
     *
     * @param srcScrapHeap 获取View的scrap heap.
     *
     * @param position 所索取的View的位置.
     *
     * @return 从该缓存区中找到的的View. 若未找到则为null.
     */
    static View retrieveFromScrapHeap(SparseArray<View> srcScrapHeap, int position) {
        final int size = srcScrapHeap.size();
        // SparseArray keeps keys in ascending order, so the fallback takes the highest position.
        // For example, with keys {2,5,7}, asking for 5 removes and returns the view at 5, while
        // asking for 3 returns the view at 7.
        if (size > 0) {
            // 查找位置匹配的View
            for (int i = 0; i < size; ++i) {
                final int fromPosition = srcScrapHeap.keyAt(i);
                final View view = srcScrapHeap.get(fromPosition);
                if (fromPosition == position) {
                    // Removing the entry means a view is handed out at most once.
                    srcScrapHeap.remove(fromPosition);
                    return view;
                }
            }

            // 未找到对应的View, 则使用缓存区中最后一个View
            final View view = srcScrapHeap.valueAt(size - 1);
            srcScrapHeap.remove(srcScrapHeap.keyAt(size - 1));
            return view;
        } else {
            return null;
        }
    }

    /**
     * 将未使用的View加入该缓存区.
     *
     * @param scrap 已经被摒弃的View, 缓存该View以备尽快再次使用.
     *
     * @param position 该已摒弃的View的位置.
     *
     * @param viewType 先前在Adapter中通过getItemViewType(int)获取到的ViewType.
     */
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            singleTypeScrapViews.put(position, scrap);
        } else {
            scrapViewsByType[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists only from API 14; clearing it drops any delegate set
        // while the view was on screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * 将所有已被摒弃并保存在活跃View数组的View,并将其保存在恰当的访问scrap heap中.
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activePositions = this.activePositions;
        final boolean multipleScrap = (viewTypeCount > 1);

        SparseArray<View> scrapViews = null;
        final int count = activeViews.length;
        // Every non-null entry is cleared from both arrays before the type check, so even
        // non-recyclable views leave the active set.
        for (int i = count - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                // The activePositions value is used as the heap index, while the heap key is the
                // array index i.
                final int whichScrap = activePositions[i];

                activeViews[i] = null;
                activePositions[i] = -1;

                // Views whose type fails isViewTypeRecyclable are dropped rather than cached.
                if (!isViewTypeRecyclable(whichScrap))
                    continue;

                if (multipleScrap) {
                    scrapViews = scrapViewsByType[whichScrap];
                } else {
                    scrapViews = singleTypeScrapViews;
                }

                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimScrapViews();
    }

    /**
     * 将每个scrap heap修剪到不超过活跃View的数目.
     */
    private void trimScrapViews() {
        final int activeViewCount = activeViews.length;
        final int viewTypeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViews = scrapViewsByType;

        for (int i = 0; i < viewTypeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViews[i];
            int size = scrapPile.size();
            // For example, a heap of 5 with activeViewCount 3 gives extras 2, so keyAt(4) and
            // keyAt(3) are removed and the highest positions go first; when extras is zero or
            // negative nothing is removed.
            final int extras = size - activeViewCount;
            size--;
            for (int j = 0; j < extras; ++j) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    /**
     * @return true to recycle viewType, false, otherwise.
     */
    protected boolean isViewTypeRecyclable(int viewType) {
        // By default negative types are not recycled; subclasses can override this rule.
        return viewType >= 0;
    }
}
