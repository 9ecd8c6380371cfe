/*
 * Gates actions behind login, treating a non-empty access token from UserManager as the only sign
 * of being logged in. When logged in, both require methods run the callback at once. Otherwise
 * they show a toast (only if a callback was given), log two login-entrance events and start a
 * login flow. requireLogin opens the login screen for a result and may run the callback
 * afterwards. requireLoginAndNavigate chooses between one-click login and the login screen and
 * never runs the callback on that path.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.gh.base.ActivityStack;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.user.UserManager;

import com.fenvifen.utils.Utils;

public class LoginUtils {
    /**
     * 强制未登录用户登录
     *
     * @param context    上下文
     * @param callback   登录时的回调
     * @param entrance   登录入口
     */
    public static void requireLogin(Context context, Bundle extras, boolean followActivityResult, String entrance,
                                    final LoginCallback callback) {
        if (!isLoggedIn()) {
            if (callback != null) Utils.showToast(context, "需要登录");
            TrackUtils.logLoginEntrance("dialog", null, entrance);
            TrackUtils.logLoginEntrance("activity", null, entrance);
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putString("to", LoginActivity.class.getName());
            // After the screen returns, the callback runs only when followActivityResult is set
            // and a token is now present; a cancelled login leaves it uncalled.
            ActivityJumpUtils.launchForResult(context, extras, bundle, (resultCode, data) -> {
                if (followActivityResult && callback != null) {
                    if (isLoggedIn()) callback.onLogin();
                }
            });
        } else {
            if (callback != null) {
                callback.onLogin();
            }
        }
    }

    public static void requireLoginAndNavigate(Context context, String entrance, final LoginCallback callback) {
        if (!isLoggedIn()) {
            if (callback != null) Utils.showToast(context, "需要登录");
            TrackUtils.logLoginEntrance("dialog", null, entrance);
            TrackUtils.logLoginEntrance("activity", null, entrance);
            boolean hasGetPhoneInfo = PreferenceUtils.getBoolean2("has_get_phone_info");
            // One-click login is chosen when phone info was fetched before or mobile data is on;
            // otherwise the full login screen opens.
            if (hasGetPhoneInfo || NetworkUtils2.isMobileDataEnabled(context)) {
                // One-click login needs an Activity, so a plain context is swapped for the top of
                // the activity stack; if there is none, no login starts.
                if (!(context instanceof Activity)) {
                    context = ActivityStack.getTopActivity();
                }

                if (context != null) {
                    OneClickLogin.startLogin(context, entrance);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("entrance", entrance);
                bundle.putString("to", LoginActivity.class.getName());
                ActivityJumpUtils.launch(context, bundle);
            }
        } else {
            if (callback != null) {
                callback.onLogin();
            }
        }
    }

    /**
     * 用户是否登录
     *
     * @return 是否已登录
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserManager.getInstance().getAccessToken());
    }

    /**
     * 登录回调，当用户点击已经登录的按钮时或者未登录的用户完成登录后触发
     */
    /** Runs the callback when logged in, else opens the login screen (see requireLoginAndNavigate). */
    public static void checkLogin(Context context, String entrance, LoginCallback callback) {
        requireLoginAndNavigate(context, entrance, callback);
    }

    /**
     * Same as checkLogin: both delegate to requireLoginAndNavigate.
     */
    public static void doIfLoggedIn(Context context, String entrance, LoginCallback callback) {
        requireLoginAndNavigate(context, entrance, callback);
    }

    /** The toast for a login error code (see VerifyCodeHelper.showErrorByCode). */
    public static void showErrorHint(Context context, int code) {
        VerifyCodeHelper.showErrorByCode(context, code);
    }

    public static void showErrorCodeHint(Context context, int code) {
        showErrorHint(context, code);
    }

    /** The toast for a login error body (its toast text, else its code). */
    public static void handleErrorDetail(Context context, Object errorJson) {
        // A null body passes null to the toast helper instead of calling toString on it.
        ToastUtils2.showError(context, errorJson == null ? null : errorJson.toString(), false);
    }

    public interface LoginCallback {
        void onLogin();
    }
}
