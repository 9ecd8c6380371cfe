/*
 * Maps ViewPager's instantiate and destroy callbacks onto an Adapter-style getView, routing page
 * views through a RecycleBin. destroyItem removes a page from the container and files it as scrap
 * under its position and type. instantiateItem then offers a scrap view to getView as convertView.
 * The page view itself serves as the key object, which isViewFromObject checks by identity.
 */
package com.gh.gamecenter.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 这是一个支持ViewType的ViewPager '{@link PagerAdapter}',
 * 会复用已摒弃的View, 以减少新View的实例化.<br/>
 *
 * 该类的使用方法和{@link android.widget.Adapter}类似.
 *
 * @see RecycleBin
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount is read only here, from the superclass constructor, so a subclass must
        // not rely on its own fields for the count; changing the count later never resizes the
        // bin.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    /**
     * @see androidx.viewpager.widget.PagerAdapter#instantiateItem(ViewGroup,
     * int)
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final int itemViewType = getItemViewType(position);
        // Type -1 opts out of recycling. Otherwise the bin may return a view last used at another
        // position, so getView must rebind all of convertView.
        final View view = getView(position, itemViewType != -1 ? recycleBin.getScrapView(position, itemViewType) : null, container);

        container.addView(view);
        return view;
    }

    /**
     * @see androidx.viewpager.widget.PagerAdapter#destroyItem(ViewGroup,
     * int, Object)
     */
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        // The type is recomputed from the position at destroy time, so it must not change while
        // the page exists or the view is filed under the wrong heap.
        final int itemViewType = getItemViewType(position);
        if (itemViewType != -1)
            recycleBin.addScrapView(view, position, itemViewType);
    }

    /**
     * @see androidx.viewpager.widget.PagerAdapter#notifyDataSetChanged()
     */
    @Override
    public void notifyDataSetChanged() {
        // Active views are scrapped before the pager is told the data changed.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    /**
     * 返回应该展示的ViewType.
     */
    public int getItemViewType(int position) {
        // Returning 0 fits the default count of 1; overrides must stay within 0 to
        // getViewTypeCount()-1, or return -1 to skip recycling.
        return 0;
    }

    /**
     * {@link android.widget.Adapter#getView(int, View, ViewGroup)}的副本.
     */
    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * @see androidx.viewpager.widget.PagerAdapter#isViewFromObject(View,
     * Object)
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * 该适配器所需的不同ViewType数目.
     */
    public int getViewTypeCount() {
        return 1;
    }

}
