package com.gh.common.view.vertical_recycler;

/**
 * Page events of a PagerLayoutManager.
 */
public interface OnViewPagerListener {
    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position has left the screen; isNext when it left because the next one came. */
    void onPageRelease(boolean isNext, int position);

    /** The page at position has settled on the screen; isBottom when it is the last page. */
    void onPageSelected(int position, boolean isBottom);
}
