/*
 * Declares the abstract binding for a download-dialog row, holding seven views and one ApkEntity
 * variable. This class stores the views, the current entity and the static factories, while a
 * subclass supplies setApkEntity. Every bind and inflate overload resolves to ViewDataBinding.bind
 * or inflateInternal with download_dialog_item. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.gh.gamecenter.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.gamecenter.entity.ApkEntity;
import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class DownloadDialogItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView downloadStatusIcon;

  @NonNull
  public final SimpleDraweeView platformIcon;

  @NonNull
  public final RelativeLayout install;

  @NonNull
  public final TextView platformName;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView status;

  /**
   * Read by getApkEntity and left for the subclass setter to write; it stays null until a setter
   * runs.
   */
  protected ApkEntity mApkEntity;

  protected DownloadDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView downloadStatusIcon, SimpleDraweeView platformIcon, RelativeLayout install,
      TextView platformName, ProgressBar progressbar, TextView remark, TextView status) {
    // _localFieldCount tells the base class how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadStatusIcon = downloadStatusIcon;
    this.platformIcon = platformIcon;
    this.install = install;
    this.platformName = platformName;
    this.progressbar = progressbar;
    this.remark = remark;
    this.status = status;
  }

  public abstract void setApkEntity(ApkEntity apkEntity);

  public static DownloadDialogItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from download_dialog_item.
    return (DownloadDialogItemBinding)ViewDataBinding.bind(component, view, R.layout.download_dialog_item);
  }
  @Nullable
  public ApkEntity getApkEntity() {
    return mApkEntity;
  }

  @NonNull
  public static DownloadDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root and attachToRoot are passed through unchanged, so the caller decides whether the row is
    // attached.
    return ViewDataBinding.<DownloadDialogItemBinding>inflateInternal(inflater, R.layout.download_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned row is not attached anywhere.
    return ViewDataBinding.<DownloadDialogItemBinding>inflateInternal(inflater, R.layout.download_dialog_item, null, false, component);
  }
}
