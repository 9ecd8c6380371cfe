/*
 * A WebView whose vertical scrollbar thumb is drawn longer, because it reports three times the
 * real visible extent.
 */
package com.gh.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 自定义滚动条长度的webview
 */
public final class LongScrollbarWebView extends WebView {

    public LongScrollbarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent() * 3;
    }

    public LongScrollbarWebView(Context context) {
        this(context, null);
    }
}
