/*
 * Handles a tapped push notification on two independent paths: the click is logged through
 * LogUploader, and its message is marked read through the API on an RxJava IO thread, with no
 * result returned to the caller.
 */
package com.gh.common.util

import android.content.Context
import com.gh.common.loghub.LogUploader
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * What happens on the server side when a push notification is tapped: the click is logged, and
 * the notification's message is marked read for the logged-in user.
 */
object PushHelper {

    /** Logs the click (device token, message id, push id) under "push". */
    @JvmStatic
    fun uploadClickEvents(context: Context, event: Any) {
        // Round-trips the event through a Gson JSON string so that any object can be handed to the
        // uploader as a JSONObject.
        LogUploader.logJson(JSONObject(GsonUtils.toJson(event)), "push", false)
    }

    @JvmStatic
    fun setNotificationMessageRead(context: Context, type: String, messageId: String?) {
        val userId = UserManager.getInstance().userId
        // With no message id, or with no logged-in user, nothing is sent.
        if (messageId.isNullOrEmpty() || userId.isNullOrEmpty()) return
        val body = JSONObject().put("type", type).toRequestBody()
        // The request runs on the IO scheduler, so this returns at once; success is ignored and an
        // error is only printed.
        RetrofitManager.getInstance(context).api
                .markMessageRead(userId, messageId, body)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
    }
}
