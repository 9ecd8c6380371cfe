package com.gh.gamecenter.databinding;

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

/**
 * Abstract binding for an installed-app row in the download dialog. It is driven by two variables,
 * apk and packageName.
 */
public abstract class DownloadDialogInstalledItemBinding extends ViewDataBinding {
  public final TextView actionText;

  public final RelativeLayout actionContainerLayout;

  public final TextView deleteText;

  public final View divider;

  public final SimpleDraweeView iconView;

  public final ImageView iconImage;

  public final TextView nameText;

  public final TextView openText;

  public final ProgressBar progressBar;

  public final TextView sizeText;

  public final TextView statusText;

  public final TextView versionText;

  protected ApkEntity mApk;

  /**
   * The package name is set apart from mApk, so the two can change independently.
   */
  protected String mPackageName;

  /**
   * actionContainer is accepted but not stored. Only actionContainerLayout is kept as a field.
   */
  protected DownloadDialogInstalledItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView nameText, View divider, RelativeLayout actionContainer,
      ImageView iconImage, SimpleDraweeView iconView, RelativeLayout actionContainerLayout,
      TextView sizeText, TextView versionText, TextView statusText, ProgressBar progressBar,
      TextView actionText, TextView deleteText, TextView openText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.divider = divider;
    this.iconImage = iconImage;
    this.iconView = iconView;
    this.actionContainerLayout = actionContainerLayout;
    this.sizeText = sizeText;
    this.versionText = versionText;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.actionText = actionText;
    this.deleteText = deleteText;
    this.openText = openText;
  }

  public abstract void setApk(ApkEntity apk);

  public abstract void setPackageName(String packageName);

  public static DownloadDialogInstalledItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogInstalledItemBinding bind(View view,
      Object component) {
    // This binds a view inflated from download_dialog_installed_item.
    return (DownloadDialogInstalledItemBinding)bind(component, view, R.layout.download_dialog_installed_item);
  }
}
