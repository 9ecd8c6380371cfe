// Stand-in for the Sina Weibo SDK 4.x API (not served; the served 11.x SDK has another API).
// Sharing to Weibo needs the Weibo app, which this build does not have: a share request ends at once
// in the failure callback of the sharing activity (if it is a WbShareCallback), never in success.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        if (activity instanceof WbShareCallback) {
            final WbShareCallback callback = (WbShareCallback) activity;
            new Handler(Looper.getMainLooper()).post(callback::onWbShareFail);
        }
    }

    /** Hands on Weibo's answer to a share. Weibo is never started here, so no intent carries one. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
    }
}
