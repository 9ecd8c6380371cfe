/*
 * Runs QQ, WeChat and Weibo sign-in through their SDKs and reports each outcome to a LoginCallback
 * supplied by the caller. A static initializer builds the Tencent client, the WeChat API and one
 * shared QQ listener from the application context before any method runs. Each login method stores
 * its callback in one shared static field, held only through a weak reference, so a newer login
 * takes over the results of an older one, and a callback that has been collected gets nothing. QQ
 * and Weibo results come back through the host activity, which must forward them to
 * onQQActivityResult or onWeiboActivityResult.
 */
package com.gh.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ghyx.game.R;
import com.gh.gamecenter.login.LoginType;
import com.fenrovio.assistant.HaloApp;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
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

    /**
     * All state and methods are static, so this instance carries no state of its own.
     */
    public static final ThirdPartyLogin INSTANCE = new ThirdPartyLogin();

    private ThirdPartyLogin() {
    }

    /**
     * Loaded from storage at each Weibo login and replaced when an authorization succeeds.
     */
    private static Oauth2AccessToken weiboToken;
    private static IWXAPI wxApi;
    private static IUiListener qqListener;
    /**
     * weiboClientRef is what onWeiboActivityResult reads, while weiboClient keeps the handler
     * strongly reachable until the authorization ends.
     */
    private static WeakReference<SsoHandler> weiboClientRef;
    private static SsoHandler weiboClient;
    /**
     * Shared by all three providers; each login overwrites it, so only the most recent caller
     * receives results.
     */
    private static WeakReference<LoginCallback> loginCallbackRef;
    private static Tencent tencent;

    static {
        // Runs on the first use of the class, so HaloApp must already hold its application by
        // then.
        Context context = HaloApp.getInstance().getApplication().getApplicationContext();
        tencent = Tencent.createInstance("", context);
        wxApi = WXAPIFactory.createWXAPI(context, "", true);
        // One listener serves every QQ login and onQQActivityResult, and it looks up the callback
        // only when a result arrives.
        qqListener = new IUiListener() {
            /**
             * 返回用户数据数据
             *
             * @param response response
             */
            @Override
            public void onComplete(Object response) {
                // A response that is not JSON is dropped without telling the callback.
                if (!(response instanceof JSONObject)) {
                    return;
                }

                try {
                    //获取信息成功
                    tencent.setOpenId(((JSONObject) response).getString("openid"));
                    // Setting the session on the Tencent client lets isSessionValid and logoutQQ
                    // see it later.
                    tencent.setAccessToken(((JSONObject) response).getString("access_token"), ((JSONObject) response).getString("expires_in"));

                    JSONObject data = new JSONObject();
                    data.put("openid", ((JSONObject) response).getString("openid"));
                    // Turns the relative lifetime in seconds into an absolute expiry on the server
                    // clock; server time 1000 plus expires_in 7776000 gives 7777000.
                    data.put("access_token_expire", Utils.getServerTimeSeconds(context) + ((JSONObject) response).getLong("expires_in"));
                    data.put("access_token", ((JSONObject) response).getString("access_token"));

                    WeakReference<LoginCallback> ref = loginCallbackRef;
                    if (ref != null) {
                        LoginCallback callback = ref.get();
                        if (callback != null) {
                            callback.onLoginSuccess(LoginType.qq, data);
                        }
                    }

                } catch (JSONException e) {
                    // A missing or mistyped key lands here and is reported as a QQ error that
                    // carries the exception text.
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
                        // Errors and cancellation both reach onLoginError with an empty message,
                        // so callers cannot tell them apart.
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
        // Stored before login starts, so the shared listener can reach this caller.
        loginCallbackRef = new WeakReference<>(loginCallback);

        // Logging out an existing session first makes the SDK run a fresh login instead of keeping
        // the old one.
        if (tencent.isSessionValid()) {
            tencent.logout(context);
        }
        tencent.login(context, "all", qqListener);
    }

    public static void loginWithWeChat(LoginCallback loginCallback) {
        loginCallbackRef = new WeakReference<>(loginCallback);

        boolean wechatRegisted = wxApi.registerApp("");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The app name is sent as the state value of the request.
        req.state = HaloApp.getInstance().getApplication().getString(R.string.app_name);
        boolean requestSended = wxApi.sendReq(req);

        // Only a failure to register or to send is reported here, and directly on the passed
        // callback; a request that was sent gets no reply from this class.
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
        // The SDK is installed again on every Weibo login, before the handler is created.
        WbSdk.install(context, new AuthInfo(context, "", "", ""));

        loginCallbackRef = new WeakReference<>(loginCallback);
        WbAuthListener authListener = new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken token) {
                // Every outcome drops the strong reference, so the handler can be collected once
                // authorization ends.
                weiboClient = null;
                if (token != null) {
                    // Saving the token and showing the toast are posted through RuntimeUtils,
                    // while the callback below runs at once on the listener's thread.
                    RuntimeUtils.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            weiboToken = token;
                            if (weiboToken != null && weiboToken.isSessionValid()) {
                                WeiboTokenStore.saveWeiboToken(context, weiboToken);
                                Utils.toast(context, "");
                            }
                        }
                    });

                    JSONObject data = new JSONObject();
                    try {
                        data.put("uid", token.getUid());
                        data.put("access_token", token.getToken());
                        // The SDK gives the expiry in milliseconds, and dividing by 1000 gives
                        // seconds, so 1700000000000 becomes 1700000000.
                        data.put("access_token_expire", token.getExpiresTime() / 1000);
                        data.put("refresh_token", token.getRefreshToken());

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
                weiboClient = null;
                WeakReference<LoginCallback> ref = loginCallbackRef;
                if (ref != null) {
                    LoginCallback callback = ref.get();
                    if (callback != null) {
                        callback.onLoginError(LoginType.weibo, "");
                    }
                }
            }

            @Override
            public void onFailure(WbConnectErrorMessage error) {
                weiboClient = null;
                WeakReference<LoginCallback> ref = loginCallbackRef;
                if (ref != null) {
                    LoginCallback callback = ref.get();
                    if (callback != null) {
                        callback.onLoginError(LoginType.weibo, "");
                    }
                }
            }
        };

        // Held strongly in weiboClient because weiboClientRef alone would let the handler be
        // collected before the activity result arrives.
        weiboClient = new SsoHandler(context);
        weiboClientRef = new WeakReference<>(weiboClient);
        if (weiboClientRef != null) {
            SsoHandler client = weiboClientRef.get();
            if (client != null) {
                client.authorize(authListener);
            }
        }

        // Runs right after authorize starts and loads the stored token, which a later onSuccess
        // replaces.
        weiboToken = WeiboTokenStore.readWeiboToken(context);
    }

    /**
     * QQ登出
     */
    public static void logoutQQ() {
        // Logs out only when a session exists, using the application context rather than an
        // activity.
        if (tencent.isSessionValid()) {
            tencent.logout(HaloApp.getInstance().getApplication().getApplicationContext());
        }
    }

    public static void onQQActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands QQ results to the shared listener; the host activity's onActivityResult must call
        // it.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
    }

    public static void onWeiboActivityResult(int requestCode, int resultCode, Intent data) {
        // Reads the handler left by the latest Weibo login; the result is ignored if there is none
        // or it has been collected.
        WeakReference<SsoHandler> weiboClientRef = ThirdPartyLogin.weiboClientRef;
        if (weiboClientRef != null) {
            SsoHandler client = weiboClientRef.get();
            if (client != null) {
                client.authorizeCallBack(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Receives results from all three providers; the keys of the success data depend on the
     * provider, with openid for QQ and uid and refresh_token for Weibo.
     */
    public interface LoginCallback {

        void onLoginSuccess(LoginType type, JSONObject data) throws JSONException;

        void onLoginError(LoginType type, String msg);

    }

}
