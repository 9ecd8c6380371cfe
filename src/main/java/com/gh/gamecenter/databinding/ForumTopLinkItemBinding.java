package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * The ImageView passed to the constructor is not stored. Only textView can be reached from this
 * binding.
 */
public abstract class ForumTopLinkItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected ForumTopLinkItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
    public static ForumTopLinkItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ForumTopLinkItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ForumTopLinkItemBinding)bind(component, view, R.layout.forum_top_link_item);
    }
}
