/*
 * Shows the Geetest captcha page in a dialog. The constructor reads gt, challenge and the success
 * flag from the given JSON. loadCaptcha builds the WebView and loads the page with those values in
 * its query string. onCreate then puts that same WebView into the dialog, so loadCaptcha must run
 * before the dialog is first shown. Page callbacks reach the listener through jsInterface.
 */
package com.gh.gamecenter.geetest;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * Dialog that shows the Geetest captcha page in a WebView. The page reports back through
 * GtJSInterface (ready, error, close and the result), which forwards to the GtListener.
 */
class GtDialog extends Dialog {

    private static final String CAPTCHA_PAGE = "https://static.geetest.com/static/appweb/app-index.html";

    private final String gt;
    private final String challenge;
    /**
     * True only when "success" is 1; a missing key reads as 0 and gives false, which is sent as 0.
     */
    private final boolean success;
    /**
     * Created with the dialog so a listener can be set before or after loadCaptcha.
     */
    private final GtJSInterface jsInterface = new GtJSInterface();
    private WebView webView;
    private boolean debug;

    GtDialog(Context context, JSONObject params) {
        super(context);
        this.gt = params.optString("gt");
        this.challenge = params.optString("challenge");
        this.success = params.optInt("success") == 1;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setGtListener(GtListener listener) {
        jsInterface.setListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // A view can have only one parent, so the WebView is detached from any earlier parent
        // before setContentView adds it again.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        setContentView(webView);
    }

    /**
     * Builds the WebView and starts loading the captcha page; the page calls gtReady once it can
     * be shown, and GeetestUtils shows the dialog then.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadCaptcha() {
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page calls into jsInterface under the name "JSInterface".
        webView.addJavascriptInterface(jsInterface, "JSInterface");
        webView.loadUrl(CAPTCHA_PAGE + "?gt=" + gt + "&challenge=" + challenge
                + "&success=" + (success ? 1 : 0) + "&product=embed&debug=" + debug);
    }
}
