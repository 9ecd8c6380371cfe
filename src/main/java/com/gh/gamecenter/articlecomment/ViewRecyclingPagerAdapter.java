/*
 * Pager adapter base that hands subclasses a scrap view to reuse when a page is created. A removed
 * page goes to the recycler under its view type, and instantiateItem asks for a scrap of the same
 * type before calling createView. A view type of -1 opts a page out of recycling.
 */
package com.gh.gamecenter.articlecomment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * A {@link PagerAdapter} that takes care of view recycling automatically so subclasses can focus
 * entirely on creating and binding views.
 */
public abstract class ViewRecyclingPagerAdapter extends PagerAdapter {
    private final ViewRecycler recycler;

    public ViewRecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    ViewRecyclingPagerAdapter(ViewRecycler recycler) {
        this.recycler = recycler;
        // getViewTypeCount runs from this constructor before a subclass's fields are set, so an
        // override must not depend on them.
        this.recycler.setViewTypeCount(getViewTypeCount());
    }

    @Override
    public final boolean isViewFromObject(View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        final View view = (View) object;
        container.removeView(view);

        final int viewType = getViewType(position);
        // -1 marks a view type that is not recycled
        if (viewType != -1) {
            recycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int viewType = getViewType(position);
        final View scrapView = viewType == -1 ?
                null : recycler.getScrapView(position, viewType);
        // `scrapView` may be null, and createView must return a view that has no parent, because
        // it is added to the container here.
        final View view = createView(position, scrapView, container);
        container.addView(view);
        return view;
    }

    public int getViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    public abstract View createView(int position, @Nullable View scrapView, ViewGroup parent);

    /**
     * Active views are scrapped before the pager rebinds its pages.
     */
    @Override
    public void notifyDataSetChanged() {
        recycler.scrapActiveViews();
        super.notifyDataSetChanged();
    }

}
