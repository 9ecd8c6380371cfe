/*
 * Declares the binding type for the platform request row, which exposes a single content TextView
 * and has no bound variables. bind casts the result of ViewDataBinding.bind for the
 * download_dialog_platform_request_item layout, and inflate calls inflateInternal with that
 * layout. The overloads without a component argument delegate using DataBindingUtil's default
 * component.
 */
package com.gh.gamecenter.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

import androidx.annotation.NonNull;
public abstract class DownloadDialogPlatformRequestItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  protected DownloadDialogPlatformRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once by the subclass constructor. Nothing in the binding writes to it, so its text
    // is left to code outside the binding.
    this.content = content;
  }

  public static DownloadDialogPlatformRequestItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DownloadDialogPlatformRequestItemBinding bind(View view,
      Object component) {
    // The cast assumes the view was inflated from download_dialog_platform_request_item, since the
    // binding is looked up by that layout id.
    return (DownloadDialogPlatformRequestItemBinding)bind(component, view, R.layout.download_dialog_platform_request_item);
  }

  @NonNull
  public static DownloadDialogPlatformRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogPlatformRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DownloadDialogPlatformRequestItemBinding>inflateInternal(inflater, R.layout.download_dialog_platform_request_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogPlatformRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogPlatformRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the new root is neither given a container nor attached to one.
    return ViewDataBinding.<DownloadDialogPlatformRequestItemBinding>inflateInternal(inflater, R.layout.download_dialog_platform_request_item, null, false, component);
  }
}
