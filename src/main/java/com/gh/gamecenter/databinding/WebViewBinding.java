/*
 * Holds a web view and two text views, a title and a subtitle, as final fields that a subclass
 * sets once through the protected constructor.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
  public final WebView contentWebView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * The arguments arrive in title, subtitle, web view order.
   */
  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, WebView contentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentWebView = contentWebView;
  }
}
