package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

/**
 * Binding for the platform request item, exposing its content TextView.
 */
public abstract class DownloadDialogPlatformRequestItemBinding extends ViewDataBinding {
  public final TextView content;

  protected DownloadDialogPlatformRequestItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  /**
   * Binds an inflated view using the default binding component.
   */
  public static DownloadDialogPlatformRequestItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogPlatformRequestItemBinding bind(View view,
      Object component) {
    return (DownloadDialogPlatformRequestItemBinding)bind(component, view, R.layout.download_dialog_platform_request_item);
  }
}
