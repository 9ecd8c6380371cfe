/*
 * Typed view holder for the activity_video_game layout. The static inflate methods create that
 * layout, and the bind methods attach to a root that was already inflated. Both routes end in
 * ViewDataBinding, which builds the concrete binding and hands back the views as the final fields
 * below. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), so each route has one real entry point. No data variables
 * are declared, so callers fill the views themselves, for example the tab layout and the view
 * pager.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.GameIconView;
import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import androidx.annotation.NonNull;
public abstract class ActivityTabsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final GameIconView gameIcon;

  @NonNull
  public final TextView gameName;

  @NonNull
  public final ConstraintLayout headContainer;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final TextView likeCountName;

  @NonNull
  public final TextView normalTitle;

  @NonNull
  public final Toolbar normalToolbar;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final RelativeLayout tabContainer;

  @NonNull
  public final TabIndicatorView tabIndicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView videoCount;

  @NonNull
  public final TextView videoCountName;

  @NonNull
  public final NoScrollableViewPager viewpager;

  /**
   * Stores each view handed over by the concrete subclass. The super call must come first, and
   * every view field is final, so each one is set exactly once here.
   */
  protected ActivityTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, GameIconView gameIcon, TextView gameName, ConstraintLayout headContainer,
      TextView likeCount, TextView likeCountName, TextView normalTitle, Toolbar normalToolbar,
      StatusBarView statusBar, RelativeLayout tabContainer, TabIndicatorView tabIndicator,
      TabLayout tabLayout, TextView videoCount, TextView videoCountName,
      NoScrollableViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.gameIcon = gameIcon;
    this.gameName = gameName;
    this.headContainer = headContainer;
    this.likeCount = likeCount;
    this.likeCountName = likeCountName;
    this.normalTitle = normalTitle;
    this.normalToolbar = normalToolbar;
    this.statusBar = statusBar;
    this.tabContainer = tabContainer;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
    this.videoCount = videoCount;
    this.videoCountName = videoCountName;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates activity_video_game; when attachToRoot is false, root only supplies layout
    // parameters and the returned binding's root is not added to it.
    return ViewDataBinding.<ActivityTabsBinding>inflateInternal(inflater, R.layout.activity_video_game, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the root view is created detached and without parent
    // layout parameters; the caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityTabsBinding>inflateInternal(inflater, R.layout.activity_video_game, null, false, component);
  }

  public static ActivityTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_video_game layout, since the lookup is
    // keyed by that layout id before the result is cast.
    return (ActivityTabsBinding) bind(component, view, R.layout.activity_video_game);
  }
}
