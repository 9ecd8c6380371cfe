package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds three recycler views inside an auto-scrolling container, with no bindable variables.
 */
public abstract class GameGallerySlideItemBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView firstRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView secondRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView thirdRecyclerView;
    public final com.gh.common.view.AutoScrollRecyclerViewContainerView container;
    /**
     * The container comes first in the parameters, before the three recycler views in order.
     */
    protected GameGallerySlideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.gh.common.view.AutoScrollRecyclerViewContainerView container
        , androidx.recyclerview.widget.RecyclerView firstRecyclerView
        , androidx.recyclerview.widget.RecyclerView secondRecyclerView
        , androidx.recyclerview.widget.RecyclerView thirdRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.thirdRecyclerView = thirdRecyclerView;
    }
}
