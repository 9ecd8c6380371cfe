/*
 * Abstract data-binding holder for the reuse_none_data layout, exposing its content LinearLayout
 * and message TextView. bind wraps a view that already exists, and inflate creates one, either
 * under a given parent or detached. Each overload without a component forwards DataBindingUtil's
 * default component to its deprecated counterpart, and that counterpart calls ViewDataBinding with
 * the reuse_none_data layout id.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class ReuseNoneDataBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView reuseTvNoneData;

  protected ReuseNoneDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, ImageView logoImg, TextView reuseTvNoneData) {
    // The logo ImageView is received but not kept; only the content layout and message text become
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.reuseTvNoneData = reuseTvNoneData;
  }

  public static ReuseNoneDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReuseNoneDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from reuse_none_data, since that layout id
    // selects the binding class.
    return (ReuseNoneDataBinding) ViewDataBinding.bind(component, view, R.layout.reuse_none_data);
  }

  @NonNull
  public static ReuseNoneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReuseNoneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates reuse_none_data under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<ReuseNoneDataBinding>inflateInternal(inflater, R.layout.reuse_none_data, root, attachToRoot, component);
  }

  @NonNull
  public static ReuseNoneDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReuseNoneDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attach give a detached view without parent layout params, which the
    // caller must add to a container itself.
    return ViewDataBinding.<ReuseNoneDataBinding>inflateInternal(inflater, R.layout.reuse_none_data, null, false, component);
  }
}
