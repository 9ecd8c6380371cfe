package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * Binding base for an auto-scrolling banner; rootLayout and bannerPager are fixed at construction.
 */
public abstract class AutoScrollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AutoScrollViewPager bannerPager;

  protected AutoScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, AutoScrollViewPager bannerPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bannerPager = bannerPager;
  }
}
