/*
 * Exposes callbacks to a WebView's JavaScript and passes each one on to the GtListener, if one is
 * set; with no listener, every call is dropped.
 */
package com.gh.gamecenter.geetest;

import android.webkit.JavascriptInterface;

class GtJSInterface {

    private GtListener listener;

    public void setListener(GtListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void gtCallBack(String result, String validate, String message) {
        int r;
        try {
            // Only a result that parses to 1 counts as success; a non-numeric result is logged and
            // not passed on.
            r = Integer.parseInt(result);
            if (listener != null) {
                listener.onResult(r == 1, validate);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void gtCloseWindow() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @JavascriptInterface
    public void gtReady() {
        if (listener != null) {
            listener.onReady(true);
        }
    }

    @JavascriptInterface
    public void gtError() {
        if (listener != null) {
            listener.onError();
        }
    }
}
