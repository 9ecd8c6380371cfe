package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binding for the reuse_loading layout, exposing its content container.
 */
public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View view) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static LoadingBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The view must come from reuse_loading, or the cast fails.
        return (LoadingBinding) ViewDataBinding.bind(component, view, R.layout.reuse_loading);
    }
}
