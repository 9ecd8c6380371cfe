/*
 * Sends follow and unfollow requests for a game or a question on behalf of the user id held by
 * UserManager, and reports each outcome to an optional onConcernListener. Every method builds its
 * call from RetrofitManager's api and handles the result in an anonymous Response subclass whose
 * overrides first call the superclass hook. Only the two game methods post EBConcernChanged on
 * success: true after a follow, false after an unfollow. Only the two question methods pass the
 * HTTP error body to ErrorHelper.handleError on failure. Calls are fire-and-forget: nothing is
 * returned and no subscription is kept for cancelling.
 */
package com.gh.common.util

import android.content.Context
import android.text.TextUtils
import com.gh.gamecenter.eventbus.EBConcernChanged
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/**
 * Follow and unfollow requests for games and questions; all network work runs on Schedulers.io()
 * and callbacks are delivered on AndroidSchedulers.mainThread().
 */
object ConcernUtils {

    /**
     * Receives the outcome of one request: onSuccess from a response handler and onFailure from a
     * failure handler.
     */
    interface onConcernListener {
        fun onSuccess()

        fun onFailure()
    }

    /**
     * The auto flag picks the postType sent to followGame: true sends "auto" and the default false
     * sends "manual".
     */
    fun postConcernGameId(context: Context, gameId: String, listener: onConcernListener?, auto: Boolean = false) {

        val postType = if (auto) "auto" else "manual"

        // With a null or empty user id the method returns before any request, so the listener is
        // never called in that case.
        if (TextUtils.isEmpty(UserManager.getInstance().userId)) {
            return
        }
        RetrofitManager
                .getInstance(context).api
                .followGame(UserManager.getInstance().userId, gameId, postType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        super.onResponse(responseBody)
                        // The listener runs before EBConcernChanged is posted, so its work happens
                        // ahead of the EventBus delivery.
                        listener?.onSuccess()
                        EventBus.getDefault().post(EBConcernChanged(gameId, true))
                    }

                    // No EBConcernChanged is posted here, so subscribers are told nothing about a
                    // failed follow.
                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        listener?.onFailure()
                    }
                })
    }

    fun deleteConcernData(context: Context, gameId: String, listener: onConcernListener?) {
        RetrofitManager
                .getInstance(context).api
                .unfollowGame(UserManager.getInstance().userId, gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        super.onResponse(responseBody)
                        listener?.onSuccess()
                        // false tells EventBus subscribers that gameId is no longer followed.
                        EventBus.getDefault().post(EBConcernChanged(gameId, false))
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        listener?.onFailure()
                    }
                })
    }

    fun deleteConcernQuestions(context: Context, questionsId:String, listener: onConcernListener?) {

        RetrofitManager
                .getInstance(context).api
                .unfollowQuestion(UserManager.getInstance().userId, questionsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        super.onResponse(responseBody)
                        listener?.onSuccess()
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // The listener is notified before the error body is read, so it cannot see
                        // the parsed message.
                        listener?.onFailure()

                        var errString: String? = null
                        try {
                            // OkHttp's string() reads the whole body and can throw an IOException,
                            // hence the catch. errString stays null when the exception, response
                            // or error body is missing or the read fails, and handleError still
                            // receives that null.
                            errString = exception?.response()?.errorBody()?.string()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        ErrorHelper.handleError(context, errString, false)
                    }
                })
    }

    fun postConcernQuestions(context: Context, questionsId:String, listener: onConcernListener?) {

        RetrofitManager
                .getInstance(context).api
                .followQuestion(UserManager.getInstance().userId, questionsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        super.onResponse(responseBody)
                        listener?.onSuccess()
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        listener?.onFailure()

                        var errString: String? = null
                        try {
                            // Same error-body read as deleteConcernQuestions: any missing part or
                            // a failed read leaves errString null before handleError.
                            errString = exception?.response()?.errorBody()?.string()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        ErrorHelper.handleError(context, errString, false)
                    }
                })
    }

    /** The name some screens use for deleteConcernData. */
    fun deleteConcern(context: Context, gameId: String, listener: onConcernListener?) = deleteConcernData(context, gameId, listener)
}
