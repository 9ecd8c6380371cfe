/*
 * Declares the binding surface for a historical APK row: the download button, release date,
 * expandable update description and version views, plus the ApkEntity the row shows. Subclasses
 * supply setApk, which stores mApk and triggers the rebind, while getApk simply returns that
 * field, null until a value is set. The static inflate and bind overloads all route to the data
 * binding library with layout item_history_apk. The overloads without a component argument pass
 * the default component from DataBindingUtil.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.entity.ApkEntity;
import com.ghyx.game.R;

public abstract class ItemHistoryApkBinding extends ViewDataBinding {
  public final TextView downloadBtn;

  public final TextView releaseDateTv;

  public final ExpandTextView updateDescTv;

  public final TextView versionTv;

  protected ApkEntity mApk;

  protected ItemHistoryApkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView downloadBtn, TextView releaseDateTv, ExpandTextView updateDescTv,
      TextView versionTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.releaseDateTv = releaseDateTv;
    this.updateDescTv = updateDescTv;
    this.versionTv = versionTv;
  }

  /**
   * Implemented by the concrete binding, which stores the entity in mApk, marks it dirty and
   * requests a rebind.
   */
  public abstract void setApk(ApkEntity apk);

  public static ItemHistoryApkBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryApkBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from item_history_apk, since the library
    // picks the binding class from the layout id.
    return (ItemHistoryApkBinding)bind(component, view, R.layout.item_history_apk);
  }
  @Nullable
  public ApkEntity getApk() {
    return mApk;
  }

  @NonNull
  public static ItemHistoryApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates item_history_apk; when attachToRoot is false, the parent only supplies layout
    // parameters.
    return ViewDataBinding.<ItemHistoryApkBinding>inflateInternal(inflater, R.layout.item_history_apk, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryApkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the new view comes back detached and takes no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemHistoryApkBinding>inflateInternal(inflater, R.layout.item_history_apk, null, false, component);
  }
}
