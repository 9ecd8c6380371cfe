/*
 * Abstract data-binding class for the item_filter_commodity_size layout. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The one-argument forms fill in DataBindingUtil's default component, so
 * callers only pick whether a parent and attach flag are involved.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckedTextBinding extends ViewDataBinding {

    protected CheckedTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckedTextView checkedText) {
        super(_bindingComponent, _root, _localFieldCount);
    }

  @NonNull
  public static CheckedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CheckedTextBinding>inflateInternal(inflater, R.layout.item_filter_commodity_size, root, attachToRoot, component);
  }

  @NonNull
  public static CheckedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CheckedTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout's root element gets no layout params from a container and
    // nothing is attached.
    return ViewDataBinding.<CheckedTextBinding>inflateInternal(inflater, R.layout.item_filter_commodity_size, null, false, component);
  }

  public static CheckedTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckedTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_filter_commodity_size.
    return (CheckedTextBinding) bind(component, view, R.layout.item_filter_commodity_size);
  }
}
