package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class AvatarBackgroundItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final TextView title;

    protected AvatarBackgroundItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView icon, SimpleDraweeView image, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.image = image;
        this.title = title;
    }

    public static AvatarBackgroundItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvatarBackgroundItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        return (AvatarBackgroundItemBinding)bind(bindingComponent, view, R.layout.avatar_background_item);
    }
}
