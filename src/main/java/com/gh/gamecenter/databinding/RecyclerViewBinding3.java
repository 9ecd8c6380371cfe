package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding that exposes only a single RecyclerView.
 */
public abstract class RecyclerViewBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * The concrete subclass supplies the RecyclerView it found in the layout.
     */
    protected RecyclerViewBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
