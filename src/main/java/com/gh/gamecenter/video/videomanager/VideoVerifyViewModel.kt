/*
 * Pages the current user's uploaded videos from the API and publishes each loaded list unchanged
 * as the result. deleteVideo runs the server delete off the main thread, then removes the matching
 * entity from the list in memory and reposts it, so the list updates without a reload. Failures
 * are passed to ErrorHelper with the raw error body.
 */
package com.gh.gamecenter.video.videomanager

import android.app.Application

import androidx.lifecycle.Observer

import com.gh.common.util.ErrorHelper
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.api.GameCenterApi
import com.fenvifen.utils.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.HttpException

class VideoVerifyViewModel(application: Application) : ListViewModel2<VideoEntity, VideoEntity>(application) {

    private val apiService: GameCenterApi = RetrofitManager.getInstance(getApplication()).api

    override fun provideDataObservable(page: Int): Observable<List<VideoEntity>> {
        // Requests 21 items per page for the user id that is current at the time of the call.
        return apiService.getUserUploadedVideos(UserManager.getInstance().userId, page, 21)
    }


    override fun mergeResultLiveData() {
        // The result LiveData mirrors the list LiveData, with no mapping or filtering.
        mResultLiveData.addSource(mListLiveData, Observer { list -> mResultLiveData.postValue(list) })
    }

    fun deleteVideo(videoId: String) {
        // The request runs on the io scheduler, and its callbacks run on the main thread, where
        // the toast and the LiveData update happen.
        apiService.deleteVideo(videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        Utils.toast(getApplication(), "操作成功")
                        // The current list is cast to a mutable list and changed in place, so
                        // observers receive the same instance again.
                        val list = mListLiveData.value as MutableList<VideoEntity>?
                        if (list != null) {
                            for (entity in list) {
                                if (entity.id == videoId) {
                                    // The loop breaks right after remove, so at most one entry is
                                    // removed and the iterator is not advanced after the list
                                    // changes.
                                    list.remove(entity)
                                    mListLiveData.postValue(list)
                                    break
                                }
                            }
                        }
                    }

                    override fun onFailure(error: HttpException?) {
                        // Falls back to an empty string when the exception, its response or its
                        // error body is null.
                        val errorString = error?.response()?.errorBody()?.string()
                                ?: ""
                        ErrorHelper.handleError(getApplication(), errorString)
                    }

                })
    }

}
