/*
 * Handles the SDK's login-button events on the auth page for one entrance label used in tracking.
 * onLoginClickStart tracks a logging event and shows a wait dialog kept in OneClickLogin;
 * onLoginClickComplete then sends the stored one-click token through LoginManager as an oauth
 * login, and each of its paths dismisses that dialog if it is still showing.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.Window;

import com.gh.gamecenter.databinding.SetWaitDialogBinding;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.login.LoginManager;
import com.gh.gamecenter.login.LoginType;
import com.gh.gamecenter.login.Resource;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LoginClickListener implements com.cmic.sso.sdk.auth.LoginClickListener {
    /**
     * Entrance label passed to every trackLoginEvent call.
     */
    final String entrance;

    LoginClickListener(String entrance) {
        this.entrance = entrance;
    }

    @Override
    public final void onLoginClickComplete(Context context, JSONObject jsonObject) {
        // isBlank treats the initial empty token and a whitespace token alike, so no login request
        // is sent before request 101 has stored a token.
        if (!kotlin.text.StringsKt.isBlank(OneClickLogin.getToken(OneClickLogin.INSTANCE))) {
            // The request body is a JSON object with the single key token.
            final Map hashMap = new HashMap();
            hashMap.put("token", OneClickLogin.getToken(OneClickLogin.INSTANCE));

            LoginManager loginManager = LoginManager.getInstance(context);
            loginManager.loginWithCallback(new JSONObject(hashMap), LoginType.oauth, new DualCallback<LoginTokenEntity, Resource<LoginTokenEntity>>() {
                @Override
                public void onFirst(LoginTokenEntity first) {
                    // The null and isShowing checks let this dismiss run whether or not the start
                    // callback's dialog is still up.
                    if (OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE) != null && OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE).isShowing()) {
                        OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE).dismiss();
                    }
                    // Clears the has_get_phone_info preference flag, then tracks success and
                    // closes the auth page; the page stays open on the onSecond path.
                    PreferenceUtils.putBoolean("has_get_phone_info", false);
                    TrackUtils.trackLoginEvent("success", "一键登录", entrance);
                    OneClickLogin.closeAuthPage();
                }

                @Override
                public void onSecond(Resource<LoginTokenEntity> second) {
                    // onSecond only drops the dialog, with no tracking and no page close.
                    if (OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE) != null && OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE).isShowing()) {
                        OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE).dismiss();
                    }
                }
            });
        } else if (OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE) != null && OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE).isShowing()) {
            OneClickLogin.getLoggingDialog(OneClickLogin.INSTANCE).dismiss();
        }
    }

    /**
     * Records the attempt and stores the dialog statically so that onLoginClickComplete can dismiss it later.
     */
    @Override
    public final void onLoginClickStart(Context context, JSONObject jsonObject) {
        OneClickLogin oneClickLogin;
        Dialog dialog;
        SetWaitDialogBinding setWaitDialogBinding;
        TrackUtils.trackLoginEvent("logging", "一键登录", entrance);
        oneClickLogin = OneClickLogin.INSTANCE;
        dialog = new Dialog(context, R.style.DialogWindowTransparent);
        setWaitDialogBinding = SetWaitDialogBinding.inflate(LayoutInflater.from(context));
        setWaitDialogBinding.waitMessage.setText(CommonUtilsKt.getAppString(R.string.logging));

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(setWaitDialogBinding.getRoot());
        // Outside touches can't cancel the dialog, so it stays until onLoginClickComplete
        // dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        OneClickLogin.setLoggingDialog(oneClickLogin, dialog);
    }
}
