package com.gh.gamecenter.databinding;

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

/**
 * Binding for R.layout.download_dialog_item, with one ApkEntity variable.
 */
public abstract class DownloadDialogItemBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final TextView speedText;

  public final ImageView iconImage;

  public final TextView statusText;

  public final TextView nameText;

  public final ConstraintLayout rootLayout;

  public final RelativeLayout progressLayout;

  public final TextView sizeText;

  public final TextView percentText;

  public final SimpleDraweeView thumbnailImage;

  protected ApkEntity mApkEntity;

  /**
   * Many TextView parameters are adjacent, so argument order decides which view each field points
   * to, and the compiler cannot catch a swap.
   */
  protected DownloadDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconImage, SimpleDraweeView thumbnailImage,
      RelativeLayout progressLayout, TextView nameText, ProgressBar progressBar, TextView sizeText,
      TextView statusText, TextView speedText, TextView percentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.thumbnailImage = thumbnailImage;
    this.progressLayout = progressLayout;
    this.nameText = nameText;
    this.progressBar = progressBar;
    this.sizeText = sizeText;
    this.statusText = statusText;
    this.speedText = speedText;
    this.percentText = percentText;
  }

  /**
   * The subclass stores the value in mApkEntity and schedules a rebind.
   */
  public abstract void setApkEntity(ApkEntity apkEntity);

  public static DownloadDialogItemBinding bind(View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogItemBinding bind(View view, Object component) {
    // The cast holds only for roots from download_dialog_item.
    return (DownloadDialogItemBinding)ViewDataBinding.bind(component, view, R.layout.download_dialog_item);
  }
}
