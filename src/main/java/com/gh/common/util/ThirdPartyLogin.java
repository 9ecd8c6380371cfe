package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ghyx.game.R;
import com.gh.gamecenter.login.LoginType;
import com.fenrovio.assistant.HaloApp;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.b.c;
import com.sina.weibo.sdk.b.d;
import com.sina.weibo.sdk.b.f_2;
import com.sina.weibo.sdk.b.g_2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.fenvifen.utils.RuntimeUtils;
import com.fenvifen.utils.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录工具类
 */
public final class ThirdPartyLogin {

    public static final ThirdPartyLogin INSTANCE = new ThirdPartyLogin();

    private ThirdPartyLogin() {
    }

    private static d weiboToken;
    private static IWXAPI wxApi;
    private static IUiListener qqListener;
    private static WeakReference<com.sina.weibo.sdk.b.h.a> weiboClientRef;
    private static WeakReference<LoginCallback> loginCallbackRef;
    private static Tencent tencent;

    static {
        Context context = HaloApp.getInstance().getApplication().getApplicationContext();
        tencent = Tencent.createInstance("", context);
        wxApi = WXAPIFactory.createWXAPI(context, "", true);
        qqListener = new IUiListener() {
            /**
             * 返回用户数据数据
             *
             * @param response response
             */
            @Override
            public void onComplete(Object response) {
                if (!(response instanceof JSONObject)) {
                    return;
                }

                try {
                    //获取信息成功
                    tencent.setOpenId(((JSONObject) response).getString("openid"));
                    tencent.setAccessToken(((JSONObject) response).getString("access_token"), ((JSONObject) response).getString("expires_in"));

                    JSONObject data = new JSONObject();
                    data.put("openid", ((JSONObject) response).getString("openid"));
                    data.put("access_token_expire", Utils.getTime(context) + ((JSONObject) response).getLong("expires_in"));
                    data.put("access_token", ((JSONObject) response).getString("access_token"));

                    WeakReference<LoginCallback> ref = loginCallbackRef;
                    if (ref != null) {
                        LoginCallback callback = ref.get();
                        if (callback != null) {
                            callback.onLoginSuccess(LoginType.qq, data);
                        }
                    }

                } catch (JSONException e) {
                    String msg = "" + e;
                    LoginCallback callback;
                    WeakReference<LoginCallback> ref = loginCallbackRef;
                    if (ref != null) {
                        callback = ref.get();
                        if (callback != null) {
                            callback.onLoginError(LoginType.qq, msg);
                        }
                    }
                    e.printStackTrace();
                }
            }

            /**
             * 登陆出错
             *
             * @param uiError error
             */
            @Override
            public void onError(UiError uiError) {
                LoginCallback callback;
                WeakReference<LoginCallback> ref = loginCallbackRef;
                if (ref != null) {
                    callback = ref.get();
                    if (callback != null) {
                        callback.onLoginError(LoginType.qq, "");
                    }
                }
            }

            /**
             * 登陆取消
             */
            @Override
            public void onCancel() {
                LoginCallback callback;
                WeakReference<LoginCallback> ref = loginCallbackRef;
                if (ref != null) {
                    callback = ref.get();
                    if (callback != null) {
                        callback.onLoginError(LoginType.qq, "");
                    }
                }
            }
        };
    }

    /**
     * QQ登录
     *
     * @param loginCallback loginCallback
     * @param context       context
     */
    public static void loginWithQQ(LoginCallback loginCallback,  Activity context) {
        loginCallbackRef = new WeakReference<>(loginCallback);

        if (!tencent.isSessionValid()) {
            tencent.login(context, "all", qqListener);
        }
    }

    public static void loginWithWeChat(LoginCallback loginCallback) {
        loginCallbackRef = new WeakReference<>(loginCallback);

        boolean wechatRegisted = wxApi.registerApp("");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = HaloApp.getInstance().getApplication().getString(R.string.app_name);
        boolean requestSended = wxApi.sendReq(req);

        if (!wechatRegisted || !requestSended) {
            loginCallback.onLoginError(LoginType.wechat, "");
            Utils.toast(HaloApp.getInstance().getApplication(), "");
        }
    }

    /**
     * 微博登录
     *
     * @param loginCallback loginCallback
     * @param context       context
     */
    public static void loginWithWeibo(LoginCallback loginCallback, Activity context) {
        WbSdk.install(context, new com.sina.weibo.sdk.b.b(context, "", "", ""));

        loginCallbackRef = new WeakReference<>(loginCallback);
        f_2 authListener = new f_2() {
            @Override
            public void a(final d token) {
                if (token != null) {
                    RuntimeUtils.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            weiboToken = token;
                            if (weiboToken != null && weiboToken.f()) {
                                WeiboTokenStore.saveWeiboToken(context, weiboToken);
                                Utils.toast(context, "");
                            }
                        }
                    });

                    JSONObject data = new JSONObject();
                    try {
                        data.put("uid", token.e());
                        data.put("access_token", token.d());
                        data.put("access_token_expire", Utils.getTime(context) + token.a());
                        data.put("refresh_token", token.b());

                        WeakReference<LoginCallback> ref = loginCallbackRef;
                        if (ref != null) {
                            LoginCallback callback = ref.get();
                            if (callback != null) {
                                callback.onLoginSuccess(LoginType.weibo, data);
                            }
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }

            @Override
            public void cancel() {
                WeakReference<LoginCallback> ref = loginCallbackRef;
                if (ref != null) {
                    LoginCallback callback = ref.get();
                    if (callback != null) {
                        callback.onLoginError(LoginType.weibo, "");
                    }
                }
            }

            @Override
            public void b(g_2 error) {
                WeakReference<LoginCallback> ref = loginCallbackRef;
                if (ref != null) {
                    LoginCallback callback = ref.get();
                    if (callback != null) {
                        callback.onLoginError(LoginType.weibo, "");
                    }
                }
            }
        };

        weiboClientRef = new WeakReference<>(new com.sina.weibo.sdk.b.h.a(context));
        if (weiboClientRef != null) {
            com.sina.weibo.sdk.b.h.a client = weiboClientRef.get();
            if (client != null) {
                client.c(authListener);
            }
        }

        weiboToken = WeiboTokenStore.readWeiboToken(context);
    }

    /**
     * QQ登出
     */
    public static void logoutQQ() {
        if (tencent.isSessionValid()) {
            tencent.logout(HaloApp.getInstance().getApplication().getApplicationContext());
        }
    }

    public static void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    public static void onWeiboActivityResult(int requestCode, int resultCode, Intent data) {
        WeakReference<com.sina.weibo.sdk.b.h.a> weiboClientRef = ThirdPartyLogin.weiboClientRef;
        if (weiboClientRef != null) {
            c client = weiboClientRef.get();
            if (client != null) {
                client.b(requestCode, resultCode, data);
            }
        }
    }

    public interface LoginCallback {

        void onLoginSuccess(LoginType type, JSONObject data) throws JSONException;

        void onLoginError(LoginType type, String msg);

    }

}
