/*
 * Holds fifteen view fields for a game video screen, each assigned once by the protected
 * constructor from arguments a subclass supplies. The class declares no inflate or bind helpers
 * and is abstract, so instances come only through a subclass such as ActivityVideoGameBindingImpl.
 */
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

public abstract class ActivityVideoGameBinding extends ViewDataBinding {
    /**
     * Filled from the view with id appbar.
     */
    public final AppBarLayout appBar;

    public final GameIconView gameIcon;

    public final TextView gameName;

    public final ConstraintLayout headContainer;

    public final TextView likeCount;

    public final TextView likeCountName;

    public final TextView normalTitle;

    public final Toolbar normalToolbar;

    public final StatusBarView statusBar;

    public final RelativeLayout tabContainer;

    public final TabIndicatorView tabIndicator;

    public final TabLayout tabLayout;

    public final TextView videoCount;

    public final TextView videoCountName;

    /**
     * Filled from the view with id viewpager; its type comes from the com.fenvifen.view package.
     */
    public final NoScrollableViewPager viewPager;

  /**
   * Each parameter is stored into the field of the same name, in declaration order.
   */
  protected ActivityVideoGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, GameIconView gameIcon, TextView gameName,
      ConstraintLayout headContainer, TextView likeCount, TextView likeCountName,
      TextView normalTitle, Toolbar normalToolbar, StatusBarView statusBar,
      RelativeLayout tabContainer, TabIndicatorView tabIndicator, TabLayout tabLayout,
      TextView videoCount, TextView videoCountName, NoScrollableViewPager viewPager) {
    // _localFieldCount tells the parent how many observable fields to track;
    // ActivityVideoGameBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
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
    this.viewPager = viewPager;
  }
}
