/*
 * Looks up the views of a community tab screen by id and exposes them as final fields. bind tries
 * each id in a fixed order. The first lookup that returns null jumps out of the labelled block,
 * and the id of that view becomes its resource name in the exception message. Only when every view
 * is found does bind cast the root to RelativeLayout and build the binding.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.gh.common.view.StatusBarView;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

public final class CommunityTabBinding {
  public final ImageView communityEditBtn;

  public final RelativeLayout guideContainer;

  public final ImageView guideIv;

  public final ImageView guideTipIv;

  public final TabIndicatorView indicatorView;

  public final ConstraintLayout searchContainer;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  /**
   * The constructor is private, so an instance can only come from bind, after every lookup has
   * returned a view.
   */
  private CommunityTabBinding(RelativeLayout rootView,
      ImageView communityEditBtn, RelativeLayout guideContainer,
      ImageView guideIv, ImageView guideTipIv,
      TabIndicatorView indicatorView, ConstraintLayout searchContainer,
      ImageView searchIv, StatusBarView statusBar,
      RelativeLayout tabContainer, TabLayout tabLayout,
      ViewPager viewPager, RelativeLayout rootLayout) {
    this.communityEditBtn = communityEditBtn;
    this.guideContainer = guideContainer;
    this.guideIv = guideIv;
    this.guideTipIv = guideTipIv;
    this.indicatorView = indicatorView;
    this.searchContainer = searchContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static CommunityTabBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names the view that was missing.
    int id;
    // The labelled block replaces nested ifs. Any break skips the constructor call and falls
    // through to the exception below.
    missingId: {
      id = R.id.communityEditBtn;
      ImageView communityEditBtn = (ImageView) rootView.findViewById(id);
      if (communityEditBtn == null) {
        break missingId;
      }

      id = R.id.guideContainer;
      RelativeLayout guideContainer = (RelativeLayout) rootView.findViewById(id);
      if (guideContainer == null) {
        break missingId;
      }

      id = R.id.guideIv;
      ImageView guideIv = (ImageView) rootView.findViewById(id);
      if (guideIv == null) {
        break missingId;
      }

      id = R.id.guideTipIv;
      ImageView guideTipIv = (ImageView) rootView.findViewById(id);
      if (guideTipIv == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      TabIndicatorView indicatorView = (TabIndicatorView) rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = (ConstraintLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIv = (ImageView) rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.statusBar;
      StatusBarView statusBar = (StatusBarView) rootView.findViewById(id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      RelativeLayout tabContainer = (RelativeLayout) rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. The same object is
      // then passed both as the root view and as the root layout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new CommunityTabBinding(rootLayout, communityEditBtn, guideContainer,
          guideIv, guideTipIv, indicatorView, searchContainer, searchIv, statusBar,
          tabContainer, tabLayout, viewPager, rootLayout);
    }
    // getResourceName turns the numeric id into the package, type and entry name. For example, a
    // missing view pager yields a message ending in the full resource name of viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a binding with some views
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
