/*
 * Binding for the reuse_loading layout, exposing its contentLayout LinearLayout. bind and bindWith
 * wrap an existing view through ViewDataBinding.bind, and the inflate overloads create the view
 * through inflateInternal. Each overload without a component argument uses DataBindingUtil's
 * default component.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class LoadingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;

    protected LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View view) {
        return bindWith(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static LoadingBinding bindWith(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from reuse_loading.
        return (LoadingBinding) ViewDataBinding.bind(component, view, R.layout.reuse_loading);
    }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.reuse_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, leaving attachment to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoadingBinding>inflateInternal(inflater, R.layout.reuse_loading, null, false, component);
  }

  @Deprecated
  public static LoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Same lookup as bindWith, but through the inherited static bind and without the @Nullable
    // annotation.
    return (LoadingBinding) bind(component, view, R.layout.reuse_loading);
  }
}
