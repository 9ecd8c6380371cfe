/*
 * Exposes methods to a WebView page through @JavascriptInterface, so the page can read app,
 * session and user state, open screens, share, log events and change the host activity's UI. Most
 * methods that take a JSON payload parse it with Gson into one of the nested data classes. They
 * fall back to a default instance when parsing throws or yields null, so a malformed payload goes
 * on with empty fields. Bridge calls arrive off the main thread, so view work is wrapped in
 * runOnUiThread, and several methods cast context to Activity, AppCompatActivity or WebActivity.
 * The only state is pendingHandler: loginWithCallback sets it, and it stays pending until
 * resolvePendingHandler is called.
 */
package com.gh.common

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.gh.base.ActivityStack
import com.gh.common.loghub.LogUploader
import com.gh.common.tracker.AppTracker
import com.gh.common.util.ActionTracker
import com.gh.common.util.AppRouter
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogHelper
import com.gh.common.util.ForumNavigationHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.LogUtils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.NotificationReminder
import com.gh.common.util.OneClickLogin
import com.gh.common.util.PackageUtils
import com.gh.common.util.PreferenceUtils
import com.gh.common.util.ShareHelper
import com.gh.common.util.ShareUtils
import com.gh.common.util.StayTimeMonitor
import com.gh.common.util.TrackUtils2
import com.gh.common.util.copyToClipboard
import com.gh.common.util.redirectToLogin
import com.gh.common.util.runIfLogin
import com.gh.common.view.dsbridge.JsCallback
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.LoginActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.energy.EnergyCenterActivity
import com.gh.gamecenter.energy.EnergyHouseActivity
import com.gh.gamecenter.entity.Badge
import com.gh.gamecenter.entity.MtaEvent
import com.gh.gamecenter.entity.NotificationUgc
import com.gh.gamecenter.help.FeedbackDialog
import com.gh.gamecenter.login.LoginManager
import com.gh.gamecenter.personalhome.border.AvatarBorderActivity
import com.gh.gamecenter.security.BindPhoneActivity
import com.gh.gamecenter.user.UserManager
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import java.util.Locale
import com.fenvifen.utils.Utils as ToastUtils
import android.annotation.SuppressLint
import android.util.Base64
import com.gh.common.util.ImageUtils
import com.gh.common.util.ThirdPartyLogin
import com.gh.common.util.createRequestBody
import com.gh.gamecenter.login.LoginType
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

@Suppress("unused")
class DefaultJsApi(var context: Context) {

    /**
     * Holds at most one callback. A later loginWithCallback overwrites it, so only the latest page
     * callback is answered.
     */
    private var pendingHandler: JsCallback<Any>? = null // loginWithCallback 传入的回调

    // 回调 true 并清空待决的回调
    fun resolvePendingHandler() {
        // Does nothing when no callback is pending. Clearing the field makes each stored callback
        // complete at most once.
        pendingHandler?.complete(true)
        pendingHandler = null
    }

    @JavascriptInterface
    fun getAppVersion(msg: Any): String = "5.1.6"

    @JavascriptInterface
    fun getAppVersionCode(msg: Any): Int = PackageUtils.getVersionCode()

    @JavascriptInterface
    fun getSessionId(msg: Any): String = AppTracker.INSTANCE.getSessionId()

    @JavascriptInterface
    fun getLaunchId(msg: Any): String = AppTracker.INSTANCE.getLaunchId()

    @JavascriptInterface
    fun getChannel(msg: Any): String = HaloApp.getInstance().channel

    @JavascriptInterface
    fun getGid(msg: Any): String = HaloApp.getInstance().gid

    @JavascriptInterface
    fun getMetaObject(msg: Any): String = LogUtils.getMetaObject().toString()

    @JavascriptInterface
    fun getStatusBarHeight(msg: Any): String {
        val statusBarHeight = DensityUtils.getStatusBarHeight(context.resources)
        // The height is returned as a string for the bridge.
        return statusBarHeight.toString()
    }

    @JavascriptInterface
    fun getUserInfo(msg: Any): String = UserManager.getInstance().userInfo?.let {
        GsonUtils.toJson(it)
    } ?: ""

    @JavascriptInterface
    fun getUserToken(msg: Any): String {
        // The token is returned only while logged in; otherwise the page gets "" even if a token
        // is stored.
        return if (UserManager.getInstance().isLoggedIn) {
            UserManager.getInstance().accessToken ?: ""
        } else {
            ""
        }
    }

    @JavascriptInterface
    fun inviteFriends(event: Any) {
        val inviteEvent: InviteFriendsEvent = try {
            GsonUtils.getGson().fromJson<InviteFriendsEvent>(event.toString(), object : TypeToken<InviteFriendsEvent>() {}.type) ?: InviteFriendsEvent()
        } catch (e: Exception) {
            e.printStackTrace()
            InviteFriendsEvent()
        }

        val activity = ActivityStack.getTopActivity()

        // Only type "poster" shares an image. Any other type, including "" after a failed parse,
        // shares inviteEvent.url through ShareUtils.
        if ("poster" == inviteEvent.type) {
            DataCache.setBase64Image(
                if (inviteEvent.poster.startsWith("data:image/png;base64")) {
                    inviteEvent.poster.split(",")[1]
                } else inviteEvent.poster
            )
            ShareHelper.getInstance(activity).shareAndReport(activity, inviteEvent.way)
        } else {
            ShareUtils.getInstance(activity).shareInviteLink(activity, inviteEvent.url, inviteEvent.way)
        }
    }

    @JavascriptInterface
    fun isInstalled(event: Any): String {
        // Answers "true" only if every requested name is in the third-party package list. An empty
        // list or a failed parse also gives "true".
        val packages = PackageUtils.getThirdPartyPackages(HaloApp.getInstance().asApplication())
        val packageNames: ArrayList<String> = try {
            GsonUtils.getGson().fromJson<ArrayList<String>>(event.toString(), object : TypeToken<ArrayList<String>>() {}.type) ?: arrayListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }

        for (packageName in packageNames) {
            if (!packages.contains(packageName)) {
                return "false"
            }
        }

        return "true"
    }

    @JavascriptInterface
    fun isGhzs(msg: Any) = "true"

    @JavascriptInterface
    fun isNetworkConnected(): Boolean {
        return NetworkUtils2.isNetworkConnected(context)
    }

    @JavascriptInterface
    fun isWifiConnected(): Boolean {
        return NetworkUtils2.isWifiConnected(context)
    }

    @JavascriptInterface
    fun logMtaEvent(event: Any) {
        val mtaEvent: MtaEvent = try {
            GsonUtils.getGson().fromJson<MtaEvent>(event.toString(), object : TypeToken<MtaEvent>() {}.type) ?: MtaEvent()
        } catch (e: Exception) {
            e.printStackTrace()
            MtaEvent()
        }

        // A failed parse still logs an event, using the empty default fields of MtaEvent().
        TrackUtils2.logEvent(mtaEvent.name, mtaEvent.key, mtaEvent.value)
    }

    @JavascriptInterface
    fun bindPhone(msg: Any) {
        val intent = BindPhoneActivity.launcher.createIntent(context, false, false)
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun bindWechat(msg: Any, handler: JsCallback<Any>) {
        // The page's handler travels inside BindWeChatAction, which completes it with true or
        // false.
        context.runIfLogin("浏览器", BindWeChatAction(handler))
    }

    @JavascriptInterface
    fun copyText(msg: Any) {
        msg.toString().copyToClipboard()
    }

    @JavascriptInterface
    fun enableBackToActivity(msg: Any) {
        // The raw message is stored under the key "type_activity" without being parsed.
        ForumNavigationHelper.put("type_activity", msg.toString())
    }

    @JavascriptInterface
    fun exitWebView(msg: Any) {
        // context must be an Activity, or the cast throws inside the UI-thread block.
        runOnUiThread { (context as Activity).finish() }
    }

    @JavascriptInterface
    fun login(msg: Any) {
        // 满足条件时走一键登录，否则打开登录页
        if (PreferenceUtils.getBoolean("has_get_phone_info") || NetworkUtils2.isMobileDataConnected(context)) {
            // One-click login is used when phone info was fetched before or mobile data is on.
            // Otherwise the login screen opens.
            OneClickLogin.startLogin(context, "浏览器")
        } else {
            val intent = LoginActivity.getIntent(context, "浏览器")
            context.startActivity(intent)
        }
    }

    @JavascriptInterface
    fun loginWithCallback(msg: Any, handler: JsCallback<Any>) {
        // The handler is stored before login starts, because login itself never completes it; only
        // resolvePendingHandler does.
        pendingHandler = handler
        login(msg)
    }

    @JavascriptInterface
    fun logoutExitWebViewAndRedirectToLogin() {
        // Logout happens right away. The redirect and finish run 100 ms later and only when
        // context is an Activity; otherwise only the logout runs.
        LoginManager.getInstance(context).logout()
        if (context is Activity) {
            AppExecutors.getInstance().postDelayed({
                context.redirectToLogin("内部网页")
                (context as Activity).finish()
            }, 100L)
        }
    }

    @JavascriptInterface
    fun openBase64Image(event: Any) {
        val activity = ActivityStack.getTopActivity()
        // The string is stored unchanged, unlike shareBase64Image, which strips a data-URL prefix.
        // Nothing is opened when there is no top activity.
        DataCache.setBase64Image(event.toString())
        activity?.let {
            it.startActivity(ImageViewerActivity.createBase64Intent(it, true))
        }
    }

    @JavascriptInterface
    fun openImage(event: Any) {
        val imageEvent: ImageEvent = try {
            GsonUtils.getGson().fromJson<ImageEvent>(event.toString(), object : TypeToken<ImageEvent>() {}.type) ?: ImageEvent()
        } catch (e: Exception) {
            e.printStackTrace()
            ImageEvent()
        }

        val activity = ActivityStack.getTopActivity()
        activity?.let {
            // After a failed parse the viewer gets an empty list at position 0.
            it.startActivity(ImageViewerActivity.createIntent(it, imageEvent.imageList, imageEvent.position, "浏览器"))
        }
    }

    @JavascriptInterface
    fun openInNewFullWebview(url: Any) {
        runOnUiThread { AppRouter.openFullWebPage(context, url.toString(), true) }
    }

    @JavascriptInterface
    fun openInNewWebview(url: Any) {
        runOnUiThread { AppRouter.openWebPage(context, url.toString(), "内部网页") }
    }

    @JavascriptInterface
    fun openNotificationSetting(msg: Any) {
        NotificationReminder.checkAndShowHint(NotificationUgc.LOGIN, null)
    }

    @JavascriptInterface
    fun postLogEvent(event: Any) {
        val logEvent: LogEvent = try {
            GsonUtils.getGson().fromJson<LogEvent>(event.toString(), object : TypeToken<LogEvent>() {}.type) ?: LogEvent()
        } catch (e: Exception) {
            e.printStackTrace()
            LogEvent()
        }
        LogUploader.logString(logEvent.jsonString, logEvent.logStore, false)
    }

    @JavascriptInterface
    fun showIncompatibleVersionDialog(msg: Any) {
        DialogHelper.showUpgradeDialog(context)
    }

    @JavascriptInterface
    fun showQaFeedbackDialog(msg: Any) {
        FeedbackDialog.show(context as AppCompatActivity, msg.toString())
    }

    @JavascriptInterface
    fun startApp(msg: Any) {
        PackageUtils.launchApp(HaloApp.getInstance().asApplication(), msg.toString())
    }

    @JavascriptInterface
    fun startAvatarBorderPage(msg: Any) {
        context.startActivity(AvatarBorderActivity.launcher.createIntent(context, msg.toString()))
    }

    @JavascriptInterface
    fun startBBSStayTimeCount(msg: Any) {
        // parseInt throws NumberFormatException for a message that is not an integer.
        StayTimeMonitor.instance.start(Integer.parseInt(msg.toString()))
    }

    @JavascriptInterface
    fun startEnergyCenter(msg: Any) {
        context.startActivity(EnergyCenterActivity.launcher.intentFor(context))
    }

    @JavascriptInterface
    fun startEnergyHouse(msg: Any) {
        context.startActivity(EnergyHouseActivity.launcher.intentFor(context))
    }

    @JavascriptInterface
    fun toast(msg: Any) {
        ToastUtils.showToast(HaloApp.getInstance().asApplication(), msg.toString())
    }

    @JavascriptInterface
    fun updateRegulationTestStatus(msg: Any) {
        // The match ignores case, so "PASS" and "Pass" count. Any other value leaves the stored
        // status unchanged, and nothing here resets it.
        if (msg.toString().lowercase(Locale.getDefault()) == "pass") {
            ActionTracker.trackAction("finish_etiquette_exam")
            PreferenceUtils.putString("regulation_test_pass_status", "pass")
        }
    }

    @JavascriptInterface
    fun updateTitle(msg: Any) {
        // Only a WebActivity host gets a title change; other hosts ignore the call.
        if (context is WebActivity) {
            runOnUiThread { (context as WebActivity).setTitle(msg.toString()) }
        }
    }

    @JavascriptInterface
    fun useDarkStatusBarText(msg: Any) {
        runOnUiThread {
            DensityUtils.setTransparentStatusBar(context as AppCompatActivity)
            // Dark text is used only for the exact string "true"; every other value gives light
            // text.
            DensityUtils.setStatusBarTextDark(context as AppCompatActivity, msg.toString() == "true")
        }
    }

    @JavascriptInterface
    fun shareBase64Image(event: Any) {
        val shareEvent: ImageShareEvent = try {
            GsonUtils.getGson().fromJson<ImageShareEvent>(event.toString(), object : TypeToken<ImageShareEvent>() {}.type) ?: ImageShareEvent()
        } catch (e: Exception) {
            e.printStackTrace()
            ImageShareEvent()
        }

        val activity = ActivityStack.getTopActivity()

        // Strips a data-URL prefix the same way inviteFriends does, before the image is handed to
        // ShareHelper.
        DataCache.setBase64Image(
            if (shareEvent.image.startsWith("data:image/png;base64")) {
                shareEvent.image.split(",")[1]
            } else shareEvent.image
        )
        ShareHelper.getInstance(activity).share(activity, shareEvent.type)
    }

    @JavascriptInterface
    fun saveBase64ImageToGallery(msg: Any) {
        // Decoding and file writing run on the IO thread, so the bridge call returns at once.
        runOnIoThread(f = SaveBase64ImageAction(msg.toString()))
    }

    @JavascriptInterface
    fun refreshUserInfoBadge(msg: Any) {
        // 空字符串表示取下徽章
        val userInfo = UserManager.getInstance().userInfo

        // A non-empty message is parsed as a Badge, and a failed or null parse becomes an empty
        // Badge().
        if (msg.toString().isNotEmpty()) {
            var badge: Badge? = null
            try {
                badge = GsonUtils.getGson().fromJson<Badge>(msg.toString(), object : TypeToken<Badge>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            badge = badge ?: Badge()
            userInfo?.badge = badge
        } else {
            userInfo?.badge = null
        }

        // The user object is changed in place and then assigned back. When no user is loaded, null
        // is assigned.
        UserManager.getInstance().userInfo = userInfo
    }

    @JavascriptInterface
    fun postWearBadgeTask(msg: Any) {
        // Only records the action; the message is ignored.
        ActionTracker.trackAction("wear_badge")
    }

    /**
     * Every field has a default, so Kotlin generates a no-arg constructor and Gson leaves missing
     * JSON fields at these defaults.
     */
    @Keep
    data class InviteFriendsEvent(var type: String = "", var way: String = "", var url: String = "", var poster: String = "")

    @Keep
    data class ImageShareEvent(var image: String = "", var type: String = "")

    @Keep
    data class LogEvent(var jsonString: String = "", var logStore: String = "")

    @Keep
    data class ImageEvent(var imageList: ArrayList<String> = arrayListOf(), var position: Int = 0)


    /**
     * Runs ThirdPartyLogin.loginWithWeChat and then sends the returned tokens to api.bindWechat.
     * The page callback gets true only when that request succeeds, and false on a login error or a
     * failed request.
     */
    private class BindWeChatAction(
            private val callback: JsCallback<Any>
    ) : () -> Unit {

        override fun invoke() {
            ThirdPartyLogin.loginWithWeChat(object : ThirdPartyLogin.LoginCallback {
                @SuppressLint("CheckResult")
                override fun onLoginSuccess(loginType: LoginType, jsonContent: JSONObject) {
                    val jsonObject = HashMap<String, String>()
                    // The four keys must all be present, because getString throws JSONException
                    // when a key is missing.
                    jsonObject["openid"] = jsonContent.getString("openid")
                    jsonObject["unionid"] = jsonContent.getString("unionid")
                    jsonObject["access_token"] = jsonContent.getString("access_token")
                    jsonObject["refresh_token"] = jsonContent.getString("refresh_token")
                    val context = HaloApp.getInstance().application
                    val api = RetrofitManager.getInstance(context).api
                    api.bindWechat(jsonObject.createRequestBody())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BiResponse<ResponseBody>() {
                                override fun onSuccess(data: ResponseBody) {
                                    ActionTracker.track("bind_wechat")
                                    callback.complete(true)
                                }

                                override fun onFailure(exception: Exception) {
                                    // The callback is completed before any toast. The raw error
                                    // body is shown only for an HttpException.
                                    callback.complete(false)
                                    if (exception is HttpException) {
                                        val application = HaloApp.getInstance().application
                                        ToastUtils.showToast(application, exception.response()?.errorBody()?.string())
                                    }
                                }
                            })
                }

                override fun onLoginError(loginType: LoginType, error: String) {
                    callback.complete(false)
                }
            })
        }
    }

    private class SaveBase64ImageAction(
            private val base64: String
    ) : () -> Unit {

        override fun invoke() {
            // replace removes that prefix text wherever it occurs; the rest is passed to
            // Base64.decode.
            val content = base64.replace("data:image/png;base64", "")
            // runCatching swallows any failure from decoding or writing, so the page never learns
            // that the save failed.
            kotlin.runCatching {
                val cache = HaloApp.getInstance().cacheDir
                // The file is named by the current time in milliseconds under the app cache dir,
                // e.g. <cacheDir>/<millis>.png.
                val imagePath = cache.absolutePath + File.separator + System.currentTimeMillis() + ".png"
                val file = File(imagePath)
                val bytes = Base64.decode(content, Base64.DEFAULT)
                BufferedOutputStream(FileOutputStream(file)).apply {
                    write(bytes)
                    flush()
                    close()
                }
                ImageUtils.instance.saveImageToGallery(file, "", true)
            }
        }
    }

    /**
     * Named TypeToken subclasses keep generic type information at runtime; StringListToken, for
     * example, holds ArrayList<String>.
     */
    class BadgeToken : TypeToken<Badge>()

    class LogEventToken : TypeToken<LogEvent>()

    class ImageEventToken : TypeToken<ImageEvent>()

    class InviteFriendsEventToken : TypeToken<InviteFriendsEvent>()

    class MtaEventToken : TypeToken<MtaEvent>()

    class StringListToken : TypeToken<ArrayList<String>>()

    class ImageShareEventToken : TypeToken<ImageShareEvent>()
}
