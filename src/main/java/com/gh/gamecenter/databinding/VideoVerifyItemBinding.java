package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ghyx.game.R;

public abstract class VideoVerifyItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final SimpleDraweeView avatar;
    public final TextView nameTv;
    public final TextView descTv;

    /**
     * Fields are public and final, so callers reach the views directly; the layout decides which
     * views exist.
     */
    protected VideoVerifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView icon, SimpleDraweeView avatar, TextView nameTv, TextView descTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.avatar = avatar;
        this.nameTv = nameTv;
        this.descTv = descTv;
    }

    public static VideoVerifyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoVerifyItemBinding bind(View view, Object component) {
        // bind casts the result of the layout lookup, so the view must come from
        // video_verify_item.
        return (VideoVerifyItemBinding)bind(component, view, R.layout.video_verify_item);
    }
}
