/*
 * Binding for the home_slide_list layout that exposes its single RecyclerView. Every bind and
 * inflate overload ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with that
 * layout id. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public abstract class HomeSlideListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected HomeSlideListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

    @NonNull
    public static HomeSlideListBinding bind(@NonNull View view) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static HomeSlideListBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from home_slide_list. bindWith is marked
        // @Nullable, and bind returns its result unchanged.
        return (HomeSlideListBinding) ViewDataBinding.bind(component, view, R.layout.home_slide_list);
    }

  @NonNull
  public static HomeSlideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSlideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot go straight to the inflation, so root may supply layout params or
    // become the parent.
    return ViewDataBinding.<HomeSlideListBinding>inflateInternal(inflater, R.layout.home_slide_list, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSlideListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSlideListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller must add the returned root to a view
    // hierarchy.
    return ViewDataBinding.<HomeSlideListBinding>inflateInternal(inflater, R.layout.home_slide_list, null, false, component);
  }

  @Deprecated
  public static HomeSlideListBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeSlideListBinding) bind(component, view, R.layout.home_slide_list);
  }
}
