package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.GameTagContainerView;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.qa.video.detail.ForumTopVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

/**
 * Abstract base of the data binding for fragment_forum_video_detail. Generated subclasses
 * implement setEntity.
 */
public abstract class ForumVideoDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout videoContainer;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final GameIconView gameIcon;
    @NonNull
    public final ConstraintLayout infoContainer;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final GameTagContainerView tagContainer;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final LoadingBinding playerBinding;
    @NonNull
    public final NoConnectionBinding infoBinding;
    @NonNull
    public final ReuseNoneDataBinding commentBinding;
    @NonNull
    public final FrameLayout videoFrame;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ForumTopVideoView topVideoView;
    /**
     * Bindable game entity. The subclass setter stores it here and schedules a rebind.
     */
    @Bindable
    protected GameEntity mEntity;

    /**
     * tabIndicator, detailTabs, viewpager and topLayout are accepted but not stored as fields, so
     * they cannot be reached through this binding.
     */
    protected ForumVideoDetailBinding2(Object _bindingComponent, View _root,
        int _localFieldCount, AppBarLayout appBar, ConstraintLayout videoContainer,
        CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
        TextView titleTv, TabIndicatorView tabIndicator, TabLayout detailTabs,
        NoScrollableViewPager viewpager, GameIconView gameIcon, ConstraintLayout infoContainer,
        TextView nameTv, TextView descTv, GameTagContainerView tagContainer, View divider,
        TextView hintTv, LoadingBinding playerBinding, NoConnectionBinding infoBinding,
        ReuseNoneDataBinding commentBinding, FrameLayout videoFrame, RelativeLayout topLayout,
        Toolbar toolbar, ForumTopVideoView topVideoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.videoContainer = videoContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.titleTv = titleTv;
        this.gameIcon = gameIcon;
        this.infoContainer = infoContainer;
        this.nameTv = nameTv;
        this.descTv = descTv;
        this.tagContainer = tagContainer;
        this.divider = divider;
        this.hintTv = hintTv;
        this.playerBinding = playerBinding;
        this.infoBinding = infoBinding;
        this.commentBinding = commentBinding;
        this.videoFrame = videoFrame;
        this.toolbar = toolbar;
        this.topVideoView = topVideoView;
    }
    public abstract void setEntity(@Nullable GameEntity entity);

    @NonNull
    public static ForumVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ForumVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Gives the layout resource so the matching generated subclass is created. The cast fails
        // if the layout maps to another binding.
        return ((ForumVideoDetailBinding2)ViewDataBinding.inflateInternal(inflater, com.ghyx.game.R.layout.fragment_forum_video_detail, root, attachToRoot, component));
    }
}
