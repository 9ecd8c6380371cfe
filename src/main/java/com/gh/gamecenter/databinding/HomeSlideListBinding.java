package com.gh.gamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

/**
 * Binding for home_slide_list, which exposes only its RecyclerView.
 */
public abstract class HomeSlideListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected HomeSlideListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HomeSlideListBinding bind(@NonNull View view) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static HomeSlideListBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must come from home_slide_list, or the cast fails.
        return (HomeSlideListBinding) ViewDataBinding.bind(component, view, R.layout.home_slide_list);
    }
}
