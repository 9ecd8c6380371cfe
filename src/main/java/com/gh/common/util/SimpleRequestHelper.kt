/*
 * Sends complaint reports about a game comment or a reply to one, then reacts to the result on the
 * main thread. Both public methods wrap the chosen reason in a one-entry map under the key
 * "reason" and turn it into a request body. They run the call on the IO scheduler and deliver the
 * result back on the main thread. Success shows a fixed thank-you toast, and an HTTP failure
 * passes the error body text to ErrorHelper.
 */
package com.gh.common.util

import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.api.GameCenterApi
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

object SimpleRequestHelper {

    /**
     * Resolved once, on first use of the object, from the application instance, and shared by
     * every request.
     */
    private val api: GameCenterApi = RetrofitManager.getInstance(HaloApp.getInstance().application).api

    fun reportGameComment(gameId: String, commentId: String, type: String) {
        val map = HashMap<String, String>()
        map["reason"] = type
        api.reportGameComment(gameId, commentId, map.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        showThanksToast(response)
                    }

                    override fun onFailure(e: HttpException?) {
                        // If e, its response or its error body is null, the chain yields null, and
                        // that null is what the error handler receives.
                        ErrorHelper.handleError(HaloApp.getInstance().application, e?.response()?.errorBody()?.string())
                    }
                })
    }

    fun reportGameCommentReply(gameId: String, commentId: String, replyId: String, type: String) {
        val map = HashMap<String, String>()
        map["reason"] = type
        api.reportGameCommentReply(gameId, commentId, replyId, map.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        showThanksToast(response)
                    }

                    override fun onFailure(e: HttpException?) {
                        ErrorHelper.handleError(HaloApp.getInstance().application, e?.response()?.errorBody()?.string())
                    }
                })
    }

    /**
     * The body is not read, so every success shows the same text.
     */
    private fun showThanksToast(response: ResponseBody?) {
        Utils.toast(HaloApp.getInstance().application, "感谢您的投诉")
    }
}
