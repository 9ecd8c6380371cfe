package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.view.GameIconView;
import com.gh.common.view.GameTagFlexLinearLayout;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.home.video.AutomaticVideoView;
import com.ghyx.game.R;

/**
 * Abstract data binding for home_game_item, driven by a bindable GameEntity.
 */
public abstract class HomeGameItemBinding extends ViewDataBinding {
    @NonNull
    public final AutomaticVideoView videoView;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final GameIconView gameIcon;
    @NonNull
    public final SimpleDraweeView iconImage;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView subtitleTv;
    @NonNull
    public final GameTagFlexLinearLayout tagLayout;
    @Bindable
    protected GameEntity mEntity;

    /**
     * packageTv, topLayout and infoLayout are passed in but not exposed as fields.
     */
    protected HomeGameItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, AutomaticVideoView videoView, TextView packageTv, TextView titleTv,
        GameIconView gameIcon, ConstraintLayout topLayout, SimpleDraweeView iconImage,
        ConstraintLayout infoLayout, TextView nameTv, TextView subtitleTv,
        GameTagFlexLinearLayout tagLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.videoView = videoView;
        this.titleTv = titleTv;
        this.gameIcon = gameIcon;
        this.iconImage = iconImage;
        this.nameTv = nameTv;
        this.subtitleTv = subtitleTv;
        this.tagLayout = tagLayout;
    }
    public abstract void setEntity(@Nullable GameEntity entity);

    @NonNull
    public static HomeGameItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds through the given component. The view's layout must be home_game_item for the cast to
     * succeed.
     */
    @Deprecated
    public static HomeGameItemBinding bind(View view, Object component) {
        return (HomeGameItemBinding)ViewDataBinding.bind(component, view, R.layout.home_game_item);
    }
}
