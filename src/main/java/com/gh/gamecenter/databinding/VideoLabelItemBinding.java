package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.ghyx.game.R;

/**
 * Row for an ActivityLabelEntity. A generated subclass writes its fields into the name, icon and
 * desc views.
 */
public abstract class VideoLabelItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView descView;

    protected ActivityLabelEntity mLabel;

    protected VideoLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView, ImageView iconView, TextView descView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.iconView = iconView;
        this.descView = descView;
    }
    public abstract void setLabel(@Nullable ActivityLabelEntity Label);

    public static VideoLabelItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VideoLabelItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from video_label_item. The bind call checks this
        // against the view's tag.
        return (VideoLabelItemBinding)bind(component, view, R.layout.video_label_item);
    }
}
