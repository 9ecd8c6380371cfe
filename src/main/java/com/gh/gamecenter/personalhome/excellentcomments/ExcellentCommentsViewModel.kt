/*
 * Loads one user's ratings page by page through getMyRating with the "view:jingxuan" filter, and
 * sends vote requests for single comments. The list base class calls provideDataSingle for each
 * page; the Observable variant returns null, and mergeResultLiveData passes the loaded list to the
 * result LiveData unchanged. Vote and unvote requests run on the IO scheduler and deliver on the
 * main thread, so their callbacks can update views directly.
 */
package com.gh.gamecenter.personalhome.excellentcomments

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.personalhome.rating.MyRating
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.reflect.TypeToken
import com.fenvifen.utils.Utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.HttpException

/**
 * userId is fixed when Factory builds the model and is used for every page request.
 */
class ExcellentCommentsViewModel(application: Application, private var userId: String) : ListViewModel2<MyRating, MyRating>(application) {
    private val mApi = RetrofitManager.getInstance(getApplication()).api

    override fun provideDataSingle(page: Int): Single<List<MyRating>>? {
        return mApi.getMyRating(
            userId,
            page,
            "view:jingxuan"
        )
    }

    fun voteComment(gameId: String, commentId: String, callback: () -> Unit) {
        mApi.voteGameComment(gameId, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ResponseBody>() {
            override fun onResponse(response: ResponseBody?) {
                Utils.showToast(getApplication(), "点赞成功")
                callback()
            }

            override fun onFailure(error: HttpException?) {
                val errorBodyT = error?.response()?.errorBody()
                // The error body is read into a string once here, then used both for parsing and
                // for error handling.
                val errorStr = errorBodyT?.string()
                var answerErrorEntityT: ErrorEntity? = null

                errorStr?.run {
                    // A body that is not valid JSON for ErrorEntity leaves the entity null, which
                    // falls through to normal error handling.
                    answerErrorEntityT = try {
                        GsonUtils.getGson().fromJson(errorStr, object : TypeToken<ErrorEntity>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                // Error code 403008 is handled like success: onResponse(null) shows the success
                // toast and runs the callback, so the row still switches to voted.
                if (answerErrorEntityT?.code != 403008) {
                    ErrorHelper.handleError(getApplication(), errorStr)
                } else {
                    onResponse(null)
                }
            }
        })
    }

    fun unvoteComment(gameId: String, commentId: String, callback: () -> Unit) {
        mApi.unvoteGameComment(gameId, commentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ResponseBody>() {
            override fun onResponse(response: ResponseBody?) {
                super.onResponse(response)
                Utils.showToast(getApplication(), "取消点赞")
                callback()
            }

            override fun onFailure(error: HttpException?) {
                val errorBodyTT = error?.response()?.errorBody()
                val errorStrT = errorBodyTT?.string()
                // Unlike voting, every unvote failure goes to ErrorHelper and the callback never
                // runs, so the row stays checked.
                ErrorHelper.handleError(getApplication(), errorStrT)
            }
        })
    }

    override fun provideDataObservable(page: Int): Observable<List<MyRating>>? {
        return null
    }

    override fun mergeResultLiveData() {
        // Each new value of the loaded list is copied to the result as is, with no rows added or
        // removed.
        mResultLiveData.addSource(mListLiveData) { list -> mResultLiveData.setValue(list) }
    }

    class Factory(private val mApplication: Application, private val mUserId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("uncheckedCast")
            return ExcellentCommentsViewModel(mApplication, mUserId) as T
        }
    }

}
