/*
 * Exposes the thirteen views of the download_dialog_installed_item layout and holds two variables,
 * an ApkEntity and a package name. setApk and setPackageName are abstract, so a subclass decides
 * how each value reaches the views. The getters return mApk and mPackageName, which stay null
 * until something assigns them. inflate builds the view tree and bind wraps an existing one; each
 * short form adds DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.ApkEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class DownloadDialogInstalledItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView collection;

  @NonNull
  public final View collectionPluggableHint;

  @NonNull
  public final RelativeLayout downloadStatusContainer;

  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final SimpleDraweeView platformIconIv;

  @NonNull
  public final RelativeLayout install;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final TextView platformNameTv;

  @NonNull
  public final TextView versionTv;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView updateTv;

  /**
   * Protected, so subclasses and classes in the same package can assign it. getApk returns it
   * unchanged, including null.
   */
  protected ApkEntity mApk;

  /**
   * Null until assigned; getPackageName returns it as is.
   */
  protected String mPackageName;

  /**
   * The thirteen views arrive in field order after the three base arguments. A change to the
   * layout must keep this list and the fields in step.
   */
  protected DownloadDialogInstalledItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView collection, View collectionPluggableHint, RelativeLayout downloadStatusContainer,
      ImageView downloadStatusIcon, SimpleDraweeView platformIconIv, RelativeLayout install,
      TextView startTv, TextView platformNameTv, TextView versionTv, ProgressBar progressbar,
      TextView remarkTv, TextView status, TextView updateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collection = collection;
    this.collectionPluggableHint = collectionPluggableHint;
    this.downloadStatusContainer = downloadStatusContainer;
    this.downloadStatusIcon = downloadStatusIcon;
    this.platformIconIv = platformIconIv;
    this.install = install;
    this.startTv = startTv;
    this.platformNameTv = platformNameTv;
    this.versionTv = versionTv;
    this.progressbar = progressbar;
    this.remarkTv = remarkTv;
    this.status = status;
    this.updateTv = updateTv;
  }

  /**
   * getApk reads only mApk, so an implementation that does not assign mApk leaves getApk returning
   * null.
   */
  public abstract void setApk(ApkEntity apk);

  /**
   * Same rule as setApk: getPackageName reflects the new value only if mPackageName is assigned.
   */
  public abstract void setPackageName(String packageName);

  public static DownloadDialogInstalledItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogInstalledItemBinding bind(View view,
      Object component) {
    // The cast assumes the view came from download_dialog_installed_item. The layout id selects
    // the binding class the library creates.
    return (DownloadDialogInstalledItemBinding)bind(component, view, R.layout.download_dialog_installed_item);
  }
  @Nullable
  public com.gh.gamecenter.entity.ApkEntity getApk() {
    return mApk;
  }

  @Nullable
  public String getPackageName() {
    return mPackageName;
  }

  @NonNull
  public static DownloadDialogInstalledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogInstalledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<DownloadDialogInstalledItemBinding>inflateInternal(inflater, R.layout.download_dialog_installed_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogInstalledItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogInstalledItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null, so the row is inflated detached and without parent layout parameters.
    return ViewDataBinding.<DownloadDialogInstalledItemBinding>inflateInternal(inflater, R.layout.download_dialog_installed_item, null, false, component);
  }
}
