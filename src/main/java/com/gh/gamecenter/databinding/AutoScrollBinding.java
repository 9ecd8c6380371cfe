/*
 * Data-binding holder for the catalog_banner_item layout, exposing its root LinearLayout and an
 * AutoScrollViewPager. The factories come in pairs. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated counterpart, and only that counterpart
 * calls into ViewDataBinding with the layout id.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.autoscrollviewpager.AutoScrollViewPager;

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

  @NonNull
  public static AutoScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutoScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates catalog_banner_item under root and returns the binding for it; this
    // layout id must stay the same as the one in bind, or the two factories would describe
    // different layouts.
    return ViewDataBinding.<AutoScrollBinding>inflateInternal(inflater, R.layout.catalog_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static AutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutoScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the view is inflated detached and without parent layout params, so the caller
    // must add it to a container itself.
    return ViewDataBinding.<AutoScrollBinding>inflateInternal(inflater, R.layout.catalog_banner_item, null, false, component);
  }

  public static AutoScrollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutoScrollBinding bind(@NonNull View view, @Nullable Object component) {
    // bind wraps a view that is already inflated instead of creating one, and the cast succeeds
    // only when that view came from catalog_banner_item.
    return (AutoScrollBinding) bind(component, view, R.layout.catalog_banner_item);
  }
}
