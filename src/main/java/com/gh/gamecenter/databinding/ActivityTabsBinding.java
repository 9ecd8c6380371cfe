package com.gh.gamecenter.databinding;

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

/**
 * Tab screen binding. Only the views listed as fields are kept, and the other constructor
 * arguments are dropped.
 */
public abstract class ActivityTabsBinding extends ViewDataBinding {
  public final GameIconView gameIcon;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TabIndicatorView tabIndicator;

  public final TabLayout tabLayout;

  public final TextView tabRedPoint;

  public final NoScrollableViewPager viewPager;

  /**
   * Parameter order follows the layout's views. Subclasses must pass them in this same order.
   */
  protected ActivityTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, GameIconView gameIcon, TextView titleView,
      ConstraintLayout toolbarLayout, TextView subtitleView, TextView textGameSubscribe,
      TextView titleBarText, Toolbar toolbarView, StatusBarView topLayout,
      RelativeLayout topstatelayout, TabIndicatorView tabIndicator, TabLayout tabLayout,
      TextView tabRedPoint, TextView text, NoScrollableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameIcon = gameIcon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
    this.tabRedPoint = tabRedPoint;
    this.viewPager = viewPager;
  }
}
