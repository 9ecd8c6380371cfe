/*
 * Saves and restores the uid, access token, refresh token and expiry of a Weibo token in one
 * shared preferences file. Both methods must therefore use the same file name and keys.
 */
package com.gh.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;


public class WeiboTokenStore {
    public static Oauth2AccessToken readWeiboToken(Context context) {
        // A null context gives null rather than an empty token.
        if (context == null) {
            return null;
        }

        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences pref = context.getSharedPreferences( "com_weibo_sdk_android", Context.MODE_APPEND);
        // Missing keys read as empty strings and 0, so a non-null context always yields a token
        // object even when nothing was saved.
        token.setUid(pref.getString("uid", ""));
        token.setToken(pref.getString("access_token", ""));
        token.setRefreshToken(pref.getString("refresh_token", ""));
        token.setExpiresTime(pref.getLong("expires_in", 0));
        return token;
    }

    public static void saveWeiboToken(Context context, Oauth2AccessToken token) {
        // A null context or token writes nothing, leaving any earlier values in place.
        if (context == null || token == null) {
            return;
        }

        SharedPreferences pref = context.getSharedPreferences( "com_weibo_sdk_android", Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("uid", token.getUid());
        editor.putString("access_token", token.getToken());
        editor.putString("refresh_token", token.getRefreshToken());
        editor.putLong("expires_in", token.getExpiresTime());
        // commit writes synchronously; its success flag is not checked.
        editor.commit();
    }
}
