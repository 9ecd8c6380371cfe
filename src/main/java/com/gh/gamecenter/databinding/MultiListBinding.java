/*
 * Abstract data binding base exposing a RecyclerView together with three nested bindings, typed
 * LoadingBinding, NoConnectionBinding and ReuseNoneDataBinding. It has no factory methods of its
 * own.
 */
package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MultiListBinding extends ViewDataBinding {
    @NonNull
    public final LoadingBinding headerBinding;

    @NonNull
    public final NoConnectionBinding footerBinding;

    @NonNull
    public final ReuseNoneDataBinding emptyBinding;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * All four references come from the concrete binding and are final, so each binding object
     * keeps the same children for its lifetime.
     */
    protected MultiListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LoadingBinding headerBinding, NoConnectionBinding footerBinding,
        ReuseNoneDataBinding emptyBinding, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.emptyBinding = emptyBinding;
        this.recyclerView = recyclerView;
    }
}
