/*
 * Abstract data binding base for the download_dialog_instruction_item layout, exposing its
 * WebView. The static bind and inflate overloads all pass into ViewDataBinding, which creates the
 * concrete binding registered for that layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
 */
package com.gh.gamecenter.databinding;

import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ghyx.game.R;

public abstract class DownloadDialogInstructionItemBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;

    /**
     * Called by the concrete binding with the view it mapped for this layout. The WebView
     * reference is final for the binding's lifetime.
     */
    protected DownloadDialogInstructionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }
    public static DownloadDialogInstructionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that is already inflated against this layout id, then casts the result to this
     * type.
     */
    @Deprecated
    public static DownloadDialogInstructionItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (DownloadDialogInstructionItemBinding)bind(component, view, R.layout.download_dialog_instruction_item);
    }

  @NonNull
  public static DownloadDialogInstructionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogInstructionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the new view is
    // also added to it.
    return ViewDataBinding.<DownloadDialogInstructionItemBinding>inflateInternal(inflater, R.layout.download_dialog_instruction_item, root, attachToRoot, component);
  }

  @NonNull
  public static DownloadDialogInstructionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DownloadDialogInstructionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the inflated root is not attached anywhere.
    return ViewDataBinding.<DownloadDialogInstructionItemBinding>inflateInternal(inflater, R.layout.download_dialog_instruction_item, null, false, component);
  }
}
