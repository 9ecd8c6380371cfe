package com.gh.gamecenter.databinding;

import android.view.View;

/**
 * Binding for the download-link dialog. It exposes a title, a WebView and a confirm button, and
 * has no bound variables.
 */
public abstract class DialogDownloadLinkBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.TextView confirmButton;
    public final android.widget.TextView titleView;
    public final android.webkit.WebView webView;

    protected DialogDownloadLinkBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView confirmButton
        , android.widget.TextView titleView
        , android.webkit.WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.webView = webView;
    }

}
