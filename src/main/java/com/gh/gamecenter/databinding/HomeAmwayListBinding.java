/*
 * Abstract binding for the home_amway_list layout that exposes its RecyclerView. Every static bind
 * and inflate method ends in ViewDataBinding.bind or inflateInternal with that layout id; the
 * non-deprecated overloads fill in DataBindingUtil's default component.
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

public abstract class HomeAmwayListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  protected HomeAmwayListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public static HomeAmwayListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAmwayListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from home_amway_list, so the binding returned is of
    // this type.
    return (HomeAmwayListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.home_amway_list);
  }

  @NonNull
  public static HomeAmwayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAmwayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater.inflate: root supplies layout params and,
    // when attachToRoot is true, also becomes the parent.
    return ViewDataBinding.<HomeAmwayListBinding>inflateInternal(inflater, R.layout.home_amway_list, root, attachToRoot, component);
  }

  @NonNull
  public static HomeAmwayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeAmwayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the new root view is detached and has no parent layout params.
    return ViewDataBinding.<HomeAmwayListBinding>inflateInternal(inflater, R.layout.home_amway_list, null, false, component);
  }
}
