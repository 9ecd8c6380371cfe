/*
 * Binds the task_bottom_item layout without exposing any views or variables. It serves to inflate
 * that layout or to attach a binding to an existing instance of it. The non-deprecated factories
 * use DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
public abstract class PlaceholderBinding extends ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding, since there are no fields to store.
   */
  protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PlaceholderBinding>inflateInternal(inflater, R.layout.task_bottom_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params until it is added to a view group.
    return ViewDataBinding.<PlaceholderBinding>inflateInternal(inflater, R.layout.task_bottom_item, null, false, component);
  }

  public static PlaceholderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from task_bottom_item, the layout id passed here.
    return (PlaceholderBinding) bind(component, view, R.layout.task_bottom_item);
  }
}
