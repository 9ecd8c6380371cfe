package com.gh.common

import android.annotation.SuppressLint
import android.util.Base64
import com.gh.common.util.ActionTracker
import com.gh.common.util.ImageUtils
import com.gh.common.util.ThirdPartyLogin
import com.gh.common.util.ToastUtils
import com.gh.common.util.createRequestBody
import com.gh.common.view.dsbridge.JsCallback
import com.gh.gamecenter.entity.Badge
import com.gh.gamecenter.entity.MtaEvent
import com.gh.gamecenter.login.LoginType
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.HashMap
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class DefaultJsApi {

    private class BindWeChatAction(
            private val callback: JsCallback
    ) : () -> Unit {

        override fun invoke() {
            ThirdPartyLogin.loginWithWeChat(object : ThirdPartyLogin.LoginCallback {
                @SuppressLint("CheckResult")
                override fun onLoginSuccess(loginType: LoginType, jsonContent: JSONObject) {
                    val jsonObject = HashMap<String, String>()
                    // getString throws if a key is missing, so a login result without all four
                    // fields never reaches bindWechat.
                    jsonObject["openid"] = jsonContent.getString("openid")
                    jsonObject["unionid"] = jsonContent.getString("unionid")
                    jsonObject["access_token"] = jsonContent.getString("access_token")
                    jsonObject["refresh_token"] = jsonContent.getString("refresh_token")
                    val context = HaloApp.getInstance().application
                    val api = RetrofitManager.getInstance(context).api
                    api.bindWechat(createRequestBody(jsonObject))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BiResponse<ResponseBody>() {
                                override fun onSuccess(data: ResponseBody) {
                                    ActionTracker.track("bind_wechat")
                                    // The JS callback gets true only after the server accepts the
                                    // binding, not when the WeChat login succeeds.
                                    callback.complete(true)
                                }

                                override fun onFailure(exception: Exception) {
                                    callback.complete(false)
                                    if (exception is HttpException) {
                                        val application = HaloApp.getInstance().application
                                        // An HTTP failure shows the server's error body as a
                                        // toast; other failures only report false to the callback.
                                        ToastUtils.showToast(application, exception.response().errorBody()?.string())
                                    }
                                }
                            })
                }

                override fun onLoginFailure(loginType: LoginType, error: String) {
                    // The callback is completed exactly once on each path: login failure, bind
                    // success or bind failure.
                    callback.complete(false)
                }
            })
        }
    }

    private class SaveBase64ImageAction(
            private val base64: String
    ) : () -> Unit {

        override fun invoke() {
            // Only the prefix up to the comma is removed, so a leading comma can remain; any
            // decode or write failure is swallowed by runCatching.
            val content = base64.replace("data:image/png;base64", "")
            kotlin.runCatching {
                val cache = HaloApp.getInstance().cacheDir
                // The file name uses the current time in milliseconds, so two saves in the same
                // millisecond write to the same file.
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
     * These TypeToken subclasses keep the generic type at runtime, so Gson can deserialize JSON
     * from JS into the typed events.
     */
    class BadgeToken : TypeToken<Badge>()

    class LogEventToken : TypeToken<LogEvent>()

    class ImageEventToken : TypeToken<ImageEvent>()

    class InviteFriendsEventToken : TypeToken<InviteFriendsEvent>()

    class MtaEventToken : TypeToken<MtaEvent>()

    class StringListToken : TypeToken<ArrayList<String>>()

    class ImageShareEventToken : TypeToken<ImageShareEvent>()
}
