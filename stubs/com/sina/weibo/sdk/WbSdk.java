// Stand-in for the Sina Weibo SDK 4.x API (not served; the served 11.x SDK has another API).
// Keeps the app key, redirect URL and scope the app installs the SDK with.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static volatile AuthInfo authInfo;

    private WbSdk() {
    }

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
