/*
 * Abstract data-binding base for the reuse_nodata_skip layout that exposes its LinearLayout
 * container. Instances come from the static inflate and bind overloads. Each overload without a
 * component argument fills in DataBindingUtil's default component and calls the deprecated
 * overload that takes one.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Called by the generated subclass with the views it mapped; _localFieldCount sizes the observer
   * slots in ViewDataBinding.
   */
  protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView firstTv, TextView secondTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal both inflates and creates the binding; when attachToRoot is true the view is
    // added to root.
    return ViewDataBinding.<LinearTextBinding>inflateInternal(inflater, R.layout.reuse_nodata_skip, root, attachToRoot, component);
  }

  @NonNull
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment return a detached view with no parent layout params.
    return ViewDataBinding.<LinearTextBinding>inflateInternal(inflater, R.layout.reuse_nodata_skip, null, false, component);
  }

  public static LinearTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinearTextBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from the same layout; the layout id picks the generated class,
    // and the result is cast to this base type.
    return (LinearTextBinding) bind(component, view, R.layout.reuse_nodata_skip);
  }
}
