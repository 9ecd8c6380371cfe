/*
 * Holds typed references to the views of the activity_background_clip layout: a crop image view,
 * the frame that contains it, and a title and a confirm text view. Callers reach these views
 * without lookups. The bind methods wrap a view tree that is already inflated, and the inflate
 * methods build the tree from the layout. Each shorter overload forwards to its longer form with
 * DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.CropImageCustom;
import com.gh.common.view.MaterializedFrameLayout;
import com.ghyx.game.R;

public abstract class ActivityBackgroundClipBinding extends ViewDataBinding {
  public final CropImageCustom cropImageIv;

  public final MaterializedFrameLayout clipContainer;

  public final TextView confirmText;

  public final TextView titleText;

  /**
   * Subclasses pass the views in title, crop image, confirm, container order. The fields are
   * final, so these references stay fixed for the life of the binding.
   */
  protected ActivityBackgroundClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, CropImageCustom cropImageIv, TextView confirmText,
      MaterializedFrameLayout clipContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cropImageIv = cropImageIv;
    this.confirmText = confirmText;
    this.clipContainer = clipContainer;
  }

  public static ActivityBackgroundClipBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBackgroundClipBinding bind(View view, Object component) {
    // The cast assumes the view is the root of an activity_background_clip tree. The layout id
    // tells the data binding library which binding class to create for that view.
    return (ActivityBackgroundClipBinding)bind(component, view, R.layout.activity_background_clip);
  }

  @NonNull
  public static ActivityBackgroundClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackgroundClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view. With
    // true, the view is also added to root.
    return ViewDataBinding.<ActivityBackgroundClipBinding>inflateInternal(inflater, R.layout.activity_background_clip, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBackgroundClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBackgroundClipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the inflated root stays detached and the
    // caller must add it to a container.
    return ViewDataBinding.<ActivityBackgroundClipBinding>inflateInternal(inflater, R.layout.activity_background_clip, null, false, component);
  }
}
