// Stand-in for the Sina Weibo SDK 4.x API (not served; the served 11.x SDK has another API).
// Weibo sign-in needs the Weibo app or Weibo's web login, which this build does not have: every
// authorisation reports a failure ("not available") to the listener, never a token.
package com.sina.weibo.sdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class BaseSsoHandler {
    public static final String ERROR_NOT_AVAILABLE = "-1";

    protected final Activity activity;

    public BaseSsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(WbAuthListener listener) {
        reportNotAvailable(listener);
    }

    public void authorizeClientSso(WbAuthListener listener) {
        reportNotAvailable(listener);
    }

    /** No Weibo screen is ever started, so no activity result is Weibo's: nothing to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }

    private static void reportNotAvailable(final WbAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(
                new WbConnectErrorMessage(ERROR_NOT_AVAILABLE, "Weibo SDK is not available in this build")));
    }
}
