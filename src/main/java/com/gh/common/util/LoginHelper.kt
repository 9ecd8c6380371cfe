/*
 * Runs sign-in through the QQ, WeChat and Weibo SDKs and hands each outcome to one shared
 * LoginCallback. Each outcome is a provider LoginTag plus either a JSON object of token fields or
 * a failure message. The SDK clients and the QQ listener are built once, when the object is first
 * touched, from the application context. Each login call stores its callback weakly in callbackRef
 * before starting the SDK flow, and QQ and Weibo results arrive later through the activity-result
 * handlers, which the hosting activity must forward. A newer login replaces callbackRef, so a
 * still-pending earlier flow reports to the newer callback.
 */
package com.gh.common.util

import android.app.Activity
import android.content.Intent
import com.gh.gamecenter.user.LoginTag
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.RuntimeUtils
import com.fenvifen.utils.Utils
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.auth.WbConnectErrorMessage
import com.sina.weibo.sdk.auth.sso.SsoHandler
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONException
import org.json.JSONObject
import java.lang.ref.WeakReference

object LoginHelper {

    /**
     * Shared by loginQq and handleQqActivityResult, so the login request and the forwarded
     * activity result reach the same listener.
     */
    private lateinit var qqListener: IUiListener

    /**
     * Last Weibo token known here: set from WeiboTokenStore at the end of loginWeibo, and replaced
     * by the posted task after a successful authorization.
     */
    private var weiboToken: Oauth2AccessToken? = null

    private lateinit var tencent: Tencent

    private lateinit var wxApi: IWXAPI

    private var ssoHandlerRef: WeakReference<SsoHandler>? = null

    private var ssoHandler: SsoHandler? = null

    /**
     * Held weakly, so reports for a callback that has been collected are dropped silently; every
     * report site reads it through ?.get()? and does nothing when it is gone.
     */
    private var callbackRef: WeakReference<LoginCallback>? = null

    init {
        // Every SDK client is created from the application context rather than an activity, so it
        // can outlive the screen that started a login; HaloApp must already be set up when
        // LoginHelper is first used.
        val context = HaloApp.getInstance().application.applicationContext

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context)
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        qqListener = object : IUiListener {
            override fun onComplete(o: Any?) {
                Utils.log("QQ 登录成功")
                // A payload that is not a JSONObject is only logged, and the callback hears
                // neither success nor failure.
                if (o is JSONObject) {
                    Utils.log("QQLoginComplete")
                    try {
                        // The returned openid and token are stored on the Tencent instance first,
                        // then copied into the result object.
                        tencent.setOpenId(o.getString("openid"))
                        tencent.setAccessToken(o.getString("access_token"),
                                o.getString("expires_in"))
                        val result = JSONObject()
                        result.put("openid", o.getString("openid"))
                        // Expiry is stored as an absolute time: current time from Utils.getServerTimeSeconds
                        // plus the relative expires_in, e.g. 1000 + 7776000 = 7777000.
                        result.put("access_token_expire", Utils.getServerTimeSeconds(context) + o.getLong("expires_in"))
                        result.put("access_token", o.getString("access_token"))
                        callbackRef?.get()?.onLoginSuccess(LoginTag.qq, result)
                    } catch (e: JSONException) {
                        // A missing key in the payload, or a JSONException thrown by the
                        // callback's own onLoginSuccess, lands here and is reported through
                        // onLoginFailed with the exception text.
                        val msg = "QQ登录数据回调异常：：$e"
                        callbackRef?.get()?.onLoginFailed(LoginTag.qq, msg)
                        Utils.log(msg)
                        e.printStackTrace()
                    }

                }
            }

            override fun onCancel() {
                callbackRef?.get()?.onLoginFailed(LoginTag.qq, "登录取消")
                Utils.log("QQ 登录取消")
            }

            override fun onError(error: UiError?) {
                callbackRef?.get()?.onLoginFailed(LoginTag.qq, "登录失败")
                Utils.log("QQ 登录失败")
            }

        }

        Utils.log("LoginHelper initialization")
    }


    interface LoginCallback {
        /**
         * Declared as throwing so Java implementors may raise JSONException; the QQ path turns
         * such a throw into onLoginFailed, while the Weibo path only prints it.
         */
        @Throws(JSONException::class)
        fun onLoginSuccess(loginTag: LoginTag, loginData: JSONObject)
        fun onLoginFailed(loginTag: LoginTag, message: String)
    }

    @JvmStatic
    fun prepareLogin(loginCallback: LoginCallback, context: Activity) {

    }

    @JvmStatic
    fun handleQqActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The hosting activity must forward its onActivityResult here, or the QQ result never
        // reaches qqListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqListener)
    }

    @JvmStatic
    fun handleWeiboActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Does nothing once authorization has ended, when the SsoHandler is released.
        ssoHandlerRef?.get()?.authorizeCallBack(requestCode, resultCode, data)
    }


    @JvmStatic
    fun loginQq(loginCallback: LoginCallback, activity: Activity) {
        callbackRef = WeakReference(loginCallback)
        // Any still-valid QQ session is cleared first, so login always starts and reports through
        // the callback.
        if (tencent.isSessionValid) {
            tencent.logout(activity)
        }
        Utils.log("QQLogin")
        tencent.login(activity, "all", qqListener)
    }

    @JvmStatic
    fun logoutQq() {
        // Logout happens only with a valid session and uses the application context, so it can be
        // called without an activity.
        if (tencent.isSessionValid) {
            val context = HaloApp.getInstance().application.applicationContext
            tencent.logout(context)
        }
    }

    @JvmStatic
    fun loginWechat(loginCallback: LoginCallback) {
        callbackRef = WeakReference(loginCallback)
        val context = HaloApp.getInstance().application
        // Registration is repeated on each call; success needs both registration and sending to
        // return true, and only that failure is reported from this method.
        val register = wxApi.registerApp("YOUR_WECHAT_APP_ID")
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The request state is the app name resource string.
        req.state = context.getString(R.string.app_name)
        val send = wxApi.sendReq(req)

        Utils.log("微信注册状态：：$register\n 发送状态：：$send")
        if (!(register && send)) {
            loginCallback.onLoginFailed(LoginTag.wechat, "请检查是否安装微信客户端")
            Utils.toast(HaloApp.getInstance().application, "请检查是否安装微信客户端")
        }
    }

    @JvmStatic
    fun loginWeibo(loginCallback: LoginCallback, activity: Activity) {
        // The SDK is installed with the app key, redirect URL and scope list before the SsoHandler
        // is created from the same activity.
        WbSdk.install(activity, AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog,invitation_write"))
        callbackRef = WeakReference(loginCallback)
        // The handler is held strongly until authorization ends, so the activity result can reach it.
        ssoHandler = SsoHandler(activity)
        ssoHandlerRef = WeakReference(ssoHandler)
        // Called through the weak reference, which resolves because ssoHandler was assigned just
        // above.
        ssoHandlerRef?.get()?.authorizeClientSso(object : WbAuthListener {
            override fun onSuccess(token: Oauth2AccessToken?) {
                // Every outcome drops the strong reference, after which handleWeiboActivityResult
                // finds no handler.
                ssoHandler = null
                // A null token ends here without reaching the callback.
                if (token != null) {
                    val context = activity
                    // Saving the token and the toast are queued through RuntimeUtils rather than
                    // run inline, so the success callback below does not wait for them; the token
                    // is saved only if it is session-valid.
                    RuntimeUtils.getInstance().post(Runnable {
                        weiboToken = token
                        if (weiboToken?.isSessionValid == true) {
                            // 保存 Token
                            weiboToken?.let { WeiboTokenStore.saveWeiboToken(context, it) }
                            Utils.toast(context, "授权成功")
                        }
                    })

                    // The result holds uid, access_token, expiry in seconds and refresh_token; a
                    // throw while building it, or from the callback, is printed only, and no
                    // failure is reported.
                    val tokenObject = JSONObject()
                    try {
                        tokenObject.put("uid", token.uid)
                        tokenObject.put("access_token", token.token)
                        // Expiry here is the token's absolute expiresTime, converted from milliseconds to seconds.
                        tokenObject.put("access_token_expire", token.expiresTime / 1000)
                        tokenObject.put("refresh_token", token.refreshToken)
                        callbackRef?.get()?.onLoginSuccess(LoginTag.weibo, tokenObject)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

            }

            override fun onFailure(message: WbConnectErrorMessage?) {
                ssoHandler = null
                callbackRef?.get()?.onLoginFailed(LoginTag.weibo, "微博登录需要客户端支持，请先安装微博")
            }

            override fun cancel() {
                ssoHandler = null
                callbackRef?.get()?.onLoginFailed(LoginTag.weibo, "取消授权")
            }

        })
        // Runs right after authorization has started, loading weiboToken from WeiboTokenStore for
        // the given activity.
        weiboToken = WeiboTokenStore.readWeiboToken(activity)
    }
}
