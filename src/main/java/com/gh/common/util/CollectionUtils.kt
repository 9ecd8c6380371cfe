/*
 * Adds or removes a user's favorite toolkit, article or answer through the API, choosing the
 * endpoint from CollectionType and passing the current user id. The request runs on the io
 * scheduler and its callbacks run on the main thread. There the listener hears success or error.
 * On success an EBCollectionChanged event carrying the id, the new favorite state and the matching
 * CollectionHelper type is posted on the default EventBus.
 */
package com.gh.common.util

import android.content.Context

import com.gh.gamecenter.eventbus.EBCollectionChanged
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

import retrofit2.HttpException

//收藏帮助类
object CollectionUtils {
    /**
     * Gets the outcome of a post or delete request, called on the main thread.
     */
    interface OnCollectionListener {
        fun onSuccess()
        fun onError()
    }

    fun postCollection(context: Context, content: String, type: CollectionType, listener: OnCollectionListener) {
        // The when yields the request for the chosen endpoint; communityArticle falls to else and
        // returns with no request, so the listener is never called.
        when (type) {
            CollectionType.toolkit -> {
                RetrofitManager.getInstance(context).api.favoriteToolkit(UserManager.getInstance().userId, content)
            }
            CollectionType.article -> {
                RetrofitManager.getInstance(context).api.favoriteArticle(UserManager.getInstance().userId, content)
            }
            CollectionType.answer -> {
                RetrofitManager.getInstance(context).api.favoriteAnswer(UserManager.getInstance().userId, content)
            }
            else -> return
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        listener.onSuccess()
                        // valueOf(type.name) maps by name, so each constant used here needs a
                        // same-named constant in CollectionHelper.CollectionType, or valueOf
                        // throws.
                        EventBus.getDefault().post(EBCollectionChanged(content, true, CollectionHelper.CollectionType.valueOf(type.name)))
                    }

                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        // 403009 is treated as success
                        if (e != null) {
                            try {
                                // Reads the "code" field from the JSON error body; a missing body,
                                // invalid JSON or a missing field throws, is printed, and falls
                                // through to onError.
                                val code = JSONObject(e.response()?.errorBody()?.string()).getInt("code")
                                // This success path calls the listener but posts no
                                // EBCollectionChanged event.
                                if (code == 403009) {
                                    listener.onSuccess()
                                    return
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        listener.onError()
                    }
                })
    }

    fun deleteCollection(context: Context, id: String, type: CollectionType, listener: OnCollectionListener) {
        when (type) {
            CollectionType.toolkit -> {
                RetrofitManager.getInstance(context).api.unfavoriteToolkit(UserManager.getInstance().userId, id)
            }
            CollectionType.article -> {
                RetrofitManager.getInstance(context).api.unfavoriteArticle(UserManager.getInstance().userId, id)
            }

            CollectionType.answer -> {
                RetrofitManager.getInstance(context).api.unfavoriteAnswer(UserManager.getInstance().userId, id)
            }

            else -> return
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        listener.onSuccess()
                        EventBus.getDefault().post(EBCollectionChanged(id, false, CollectionHelper.CollectionType.valueOf(type.name)))
                    }

                    // Unlike postCollection, every HTTP failure here is reported as an error, with
                    // no check of the body's code.
                    override fun onFailure(e: HttpException?) {
                        super.onFailure(e)
                        listener.onError()
                    }
                })
    }

    /**
     * Names must match CollectionHelper.CollectionType constants for the valueOf calls;
     * communityArticle has no endpoint in either method.
     */
    enum class CollectionType {
        toolkit, article,answer, communityArticle
    }
}
