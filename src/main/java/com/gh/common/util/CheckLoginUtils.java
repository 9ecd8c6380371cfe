/*
 * Gates an action behind login. If the user holds an access token, the listener runs at once.
 * Otherwise a toast is shown (only when a listener is given), "dialog" and "activity" login log
 * entries are written, and the login page is opened through EntranceUtils. The second overload
 * also waits for that page to return and can then run the listener.
 */
package com.gh.common.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.manager.UserManager;
import com.fenvifen.utils.Utils;

public class CheckLoginUtils {

    public static void checkLogin(Context context, String entrance, OnLoginListener listener) {
        if (!isLoggedIn()) {
            if (listener != null) {
                Utils.toast(context, "需要登录");
            }
            LogUtils.loginLog("dialog", null, entrance);
            LogUtils.loginLog("activity", null, entrance);
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putString("to", LoginActivity.class.getName());
            // This overload never calls the listener after a login, so the caller has to repeat
            // the action.
            EntranceUtils.startPage(context, bundle);
        } else {
            if (listener != null) {
                listener.onLogin();
            }
        }
    }

    public static void checkLogin(Context context, Bundle shareBundle, boolean callback, String entrance, OnLoginListener listener) {
        if (!isLoggedIn()) {
            if (listener != null) {
                Utils.toast(context, "需要登录");
            }
            LogUtils.loginLog("dialog", null, entrance);
            LogUtils.loginLog("activity", null, entrance);
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putString("to", LoginActivity.class.getName());
            // shareBundle is passed through unchanged alongside the bundle that names the login
            // page.
            EntranceUtils.startPageWithCallback(context, shareBundle, bundle, (requestCode, data) -> {
                // The listener runs only if callback is true and the user is logged in when the
                // page returns, so a cancelled login skips it.
                if (callback && listener != null && isLoggedIn()) {
                    listener.onLogin();
                }
            });
        } else {
            if (listener != null) {
                listener.onLogin();
            }
        }
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty access token; a null or empty token counts as logged out.
        return !TextUtils.isEmpty(UserManager.getInstance().getAccessTokenValue());
    }

    public interface OnLoginListener {
        void onLogin();
    }

}
