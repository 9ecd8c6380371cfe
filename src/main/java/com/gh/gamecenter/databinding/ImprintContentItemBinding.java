/*
 * Declares the bindable contract for the imprint_content_item layout: three TextViews for
 * platform, version and release time, plus the ApkEntity and platform name they are drawn from.
 * The setters are abstract, and a concrete subclass decides how a value reaches the views. The
 * static inflate and bind methods create or attach an instance for that layout, and the overloads
 * without a component use DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gh.gamecenter.entity.ApkEntity;

import androidx.annotation.NonNull;
public abstract class ImprintContentItemBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor from the views that the concrete binding
   * located.
   */
  @NonNull
  public final TextView platformText;

  @NonNull
  public final TextView releaseTimeText;

  @NonNull
  public final TextView versionText;

  /**
   * Set only through setApkEntity; the getter returns this same reference.
   */
  protected ApkEntity mApkEntity;

  protected String mPlatformName;

  /**
   * The local field count tells the base class how many observable objects the subclass will
   * track.
   */
  protected ImprintContentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView platformText, TextView releaseTimeText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.platformText = platformText;
    this.releaseTimeText = releaseTimeText;
    this.versionText = versionText;
  }

  public abstract void setApkEntity(ApkEntity apkEntity);

  public abstract void setPlatformName(String platformName);
  @Nullable
  public String getPlatformName() {
    return mPlatformName;
  }

  @Nullable
  public ApkEntity getApkEntity() {
    return mApkEntity;
  }

  @NonNull
  public static ImprintContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the component overload, passing DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImprintContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.imprint_content_item into root, attaching it only when
    // attachToRoot is true, and returns the binding cast to this type.
    return ViewDataBinding.<ImprintContentItemBinding>inflateInternal(inflater, R.layout.imprint_content_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImprintContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImprintContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated with no parent and is not attached; the caller adds it to a hierarchy.
    return ViewDataBinding.<ImprintContentItemBinding>inflateInternal(inflater, R.layout.imprint_content_item, null, false, component);
  }

  public static ImprintContentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImprintContentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast assumes the view came from
    // imprint_content_item.
    return (ImprintContentItemBinding) bind(component, view, R.layout.imprint_content_item);
  }
}
