/*
 * Abstract data-binding base that exposes a single ImageView, topPic, and builds instances from
 * the task_title_item layout through inflate or bind. Every overload that takes no component
 * argument fills in DataBindingUtil's default component and calls the deprecated overload that
 * takes one.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView topPic;

  protected ImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView topPic) {
    super(_bindingComponent, _root, _localFieldCount);
    // The only view reference kept; it is supplied by the generated subclass.
    this.topPic = topPic;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates and binds in one step; with attachToRoot true the new view is added
    // to root.
    return ViewDataBinding.<ImageBinding>inflateInternal(inflater, R.layout.task_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attachment give a detached view with no parent layout params.
    return ViewDataBinding.<ImageBinding>inflateInternal(inflater, R.layout.task_title_item, null, false, component);
  }

  public static ImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view that was inflated elsewhere; the layout id selects which generated binding
    // the mapper builds, and the result is cast to this type.
    return (ImageBinding) bind(component, view, R.layout.task_title_item);
  }
}
