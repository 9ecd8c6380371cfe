/*
 * DWebView calls this on the main thread, once per value, until the page marks one complete.
 */
package com.gh.common.view.dsbridge;

/**
 * Receives what a page handler called from native code (DWebView.callHandler) returned.
 */
public interface ReturnValueCallback<T> {
    void onValue(T retValue);
}
