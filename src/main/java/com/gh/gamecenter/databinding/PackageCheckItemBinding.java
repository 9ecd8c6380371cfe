/*
 * Abstract binding for the package_check_item layout, with one statusTv view and one
 * DetectionObjectEntity variable, where a subclass implements setDetectionObject. Static inflate
 * and bind overloads either create the binding from a LayoutInflater or attach it to an existing
 * view, using the default component from DataBindingUtil when none is given.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.DetectionObjectEntity;
import com.ghyx.game.R;

public abstract class PackageCheckItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView statusTv;

  /**
   * Read by getDetectionObject; it stays null until assigned through a subclass.
   */
  protected DetectionObjectEntity mDetectionObject;

  protected PackageCheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusTv = statusTv;
  }

  public abstract void setDetectionObject(@Nullable DetectionObjectEntity detectionObject);

  /**
   * Delegates to bindWithComponent, which performs the same cast as the deprecated bind(View,
   * Object) below.
   */
  public static PackageCheckItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PackageCheckItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (PackageCheckItemBinding)bind(bindingComponent, view, R.layout.package_check_item);
  }
  @Nullable
  public DetectionObjectEntity getDetectionObject() {
    return mDetectionObject;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules: true adds the inflated view to root, while
   * false only takes layout parameters from it.
   */
  @NonNull
  public static PackageCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PackageCheckItemBinding>inflateInternal(inflater, R.layout.package_check_item, root, attachToRoot, component);
  }

  /**
   * Parentless form: it passes null and false, leaving the caller to add the view to a hierarchy.
   */
  @NonNull
  public static PackageCheckItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PackageCheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PackageCheckItemBinding>inflateInternal(inflater, R.layout.package_check_item, null, false, component);
  }

  @Deprecated
  public static PackageCheckItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PackageCheckItemBinding) bind(component, view, R.layout.package_check_item);
  }
}
