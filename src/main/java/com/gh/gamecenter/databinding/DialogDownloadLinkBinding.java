/*
 * Exposes the title, the web view and the confirm button of the dialog_download_link layout as
 * final fields. Static factories inflate the layout or wrap an existing view. The layout has no
 * variables, so the binding only supplies typed view handles.
 */
package com.gh.gamecenter.databinding;

import com.ghyx.game.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
public abstract class DialogDownloadLinkBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * The subclass passes the three views it located, and the final fields are set once here.
   */
  protected DialogDownloadLinkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton, TextView title, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.title = title;
    this.webView = webView;
  }

  @NonNull
  public static DialogDownloadLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadLinkBinding>inflateInternal(inflater, R.layout.dialog_download_link, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDownloadLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDownloadLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogDownloadLinkBinding>inflateInternal(inflater, R.layout.dialog_download_link, null, false, component);
  }

  public static DialogDownloadLinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDownloadLinkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of a dialog_download_link layout.
    return (DialogDownloadLinkBinding) bind(component, view, R.layout.dialog_download_link);
  }
}
