/*
 * Builds intents that show BindPhoneFragment inside this activity. The entrance, fromLogin and
 * changePhone values go into the fragment's bundle through getTargetIntent.
 */
package com.gh.gamecenter.security;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gh.gamecenter.NormalFragmentActivity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.user.UserManager;

/**
 * Account security: binds a phone number to the account, or changes the bound one when the user
 * already has a login phone (BindPhoneFragment with "changePhone").
 */
public class SecurityActivity extends NormalFragmentActivity {

    public static Intent newIntent(Context context, String entrance, boolean fromLogin) {
        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putBoolean("fromLogin", fromLogin);
        // changePhone is true only when a user is logged in and has a non-empty login mobile.
        // Missing user info or a getLoginMobile() of "" both give false.
        bundle.putBoolean("changePhone", userInfo != null && !TextUtils.isEmpty(userInfo.getLoginMobile()));
        return getTargetIntent(context, SecurityActivity.class, BindPhoneFragment.class, bundle);
    }

    /**
     * This shortcut and getIntent produce the same intent and always pass fromLogin as false.
     */
    public static Intent buildIntent(Context context, String entrance) {
        return newIntent(context, entrance, false);
    }

    public static Intent getIntent(Context context, String entrance) {
        return newIntent(context, entrance, false);
    }
}
