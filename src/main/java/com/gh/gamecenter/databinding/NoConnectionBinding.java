package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Abstract binding for the no-connection layout. The icon is passed in but not kept.
 */
public abstract class NoConnectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    protected NoConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView noConnectionIcon, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    /**
     * Binds with the default component. The view must come from reuse_no_connection, or the cast
     * fails.
     */
    public static NoConnectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NoConnectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NoConnectionBinding)bind(bindingComponent, view, R.layout.reuse_no_connection);
    }
}
