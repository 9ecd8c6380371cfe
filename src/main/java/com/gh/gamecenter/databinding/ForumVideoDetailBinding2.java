/*
 * Abstract binding for the fragment_forum_video_detail layout. It exposes each view of the screen
 * as a public final field, including three nested bindings for loading, no-connection and
 * empty-data states, plus a bindable GameEntity. The constructor only stores references, so each
 * field points at whatever view the subclass pulled from the inflated tree. Inflate and bind
 * overloads all route to the data-binding library with this layout id, and the short forms supply
 * DataBindingUtil's default component. setEntity is left to the concrete subclass, while getEntity
 * returns mEntity.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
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

public abstract class ForumVideoDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView downloadBtn;

  @NonNull
  public final TabIndicatorView fragmentTabIndicator;

  @NonNull
  public final TabLayout fragmentTabLayout;

  @NonNull
  public final NoScrollableViewPager fragmentViewPager;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final ConstraintLayout gameInfoContainer;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final TextView gameScoreTv;

  @NonNull
  public final GameTagContainerView tagContainer;

  @NonNull
  public final View placeView;

  @NonNull
  public final TextView hintTv;

  /**
   * These are bindings for nested state layouts rather than plain views; each has its own root and
   * fields.
   */
  @NonNull
  public final LoadingBinding reuseLoading;

  @NonNull
  public final NoConnectionBinding reuseNoConnection;

  @NonNull
  public final ReuseNoneDataBinding reuseNoneData;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final RelativeLayout tabbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ForumTopVideoView topVideoView;

    @Bindable
    protected GameEntity mEntity;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which sizes its listener slots for
   * observed fields by it; the view arguments are stored without null checks.
   */
  protected ForumVideoDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout bottomContainer,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout container, TextView downloadBtn,
      TabIndicatorView fragmentTabIndicator, TabLayout fragmentTabLayout,
      NoScrollableViewPager fragmentViewPager, GameIconView gameIcon,
      ConstraintLayout gameInfoContainer, TextView gameNameTv, TextView gameScoreTv,
      GameTagContainerView tagContainer, View placeView, TextView hintTv,
      LoadingBinding reuseLoading, NoConnectionBinding reuseNoConnection,
      ReuseNoneDataBinding reuseNoneData, FrameLayout videoFrame, RelativeLayout tabbar,
      Toolbar toolbar, ForumTopVideoView topVideoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bottomContainer = bottomContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.downloadBtn = downloadBtn;
    this.fragmentTabIndicator = fragmentTabIndicator;
    this.fragmentTabLayout = fragmentTabLayout;
    this.fragmentViewPager = fragmentViewPager;
    this.gameIcon = gameIcon;
    this.gameInfoContainer = gameInfoContainer;
    this.gameNameTv = gameNameTv;
    this.gameScoreTv = gameScoreTv;
    this.tagContainer = tagContainer;
    this.placeView = placeView;
    this.hintTv = hintTv;
    this.reuseLoading = reuseLoading;
    this.reuseNoConnection = reuseNoConnection;
    this.reuseNoneData = reuseNoneData;
    this.videoFrame = videoFrame;
    this.tabbar = tabbar;
    this.toolbar = toolbar;
    this.topVideoView = topVideoView;
  }
    /**
     * The concrete subclass supplies the update; getEntity only reads mEntity and performs no
     * binding of its own.
     */
    public abstract void setEntity(@Nullable GameEntity entity);

    @NonNull
    public static ForumVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which is null unless the app
        // installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ForumVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the other overloads, this one calls inflateInternal without a type argument and
        // casts the result; it uses the same layout and gives the same outcome.
        return ((ForumVideoDetailBinding2)ViewDataBinding.inflateInternal(inflater, com.ghyx.game.R.layout.fragment_forum_video_detail, root, attachToRoot, component));
    }
  @Nullable
  public GameEntity getEntity() {
    // Null until setEntity has been called with a value.
    return mEntity;
  }

  @NonNull
  public static ForumVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ForumVideoDetailBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout params are not computed against a container and
    // nothing is attached.
    return ViewDataBinding.<ForumVideoDetailBinding2>inflateInternal(inflater, R.layout.fragment_forum_video_detail, null, false, component);
  }

  public static ForumVideoDetailBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForumVideoDetailBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view whose layout is fragment_forum_video_detail.
    return (ForumVideoDetailBinding2) bind(component, view, R.layout.fragment_forum_video_detail);
  }
}
