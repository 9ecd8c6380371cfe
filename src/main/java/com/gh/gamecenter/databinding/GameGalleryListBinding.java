package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the gallery list views. It takes two Integer values that the implementation applies to the
 * root layout.
 */
public abstract class GameGalleryListBinding extends ViewDataBinding {
    protected Integer mSecondValue;
    protected Integer mFirstValue;
    public final com.gh.common.view.InterceptRecyclerView galleryRv;
    public final android.widget.TextView moreView;
    public final android.widget.TextView titleView;
    /**
     * The views are passed as galleryRv, moreView, titleView, which is the reverse of their slot
     * order in the implementation.
     */
    protected GameGalleryListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.gh.common.view.InterceptRecyclerView galleryRv
        , android.widget.TextView moreView
        , android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.galleryRv = galleryRv;
        this.moreView = moreView;
        this.titleView = titleView;
    }
    public abstract void setSecondValue(Integer Value);
    public abstract void setFirstValue(Integer Value);
}
