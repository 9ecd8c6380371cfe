/*
 * Loads the current user's drafts page by page through ApiService, and mResultLiveData mirrors
 * mListLiveData unchanged. deleteDraft calls the delete endpoint on the io scheduler and handles
 * the reply on the main thread. On success it removes the matching draft from the loaded list and
 * reposts that list, which flows through mResultLiveData to the adapter. On failure the error body
 * is passed to ErrorHelper.
 */
package com.gh.gamecenter.video.videomanager

import android.app.Application

import com.gh.common.util.ErrorHelper
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.VideoDraftEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.HttpException

class VideoDraftViewModel(application: Application) :
        ListViewModel2<VideoDraftEntity, VideoDraftEntity>(application) {

    private val apiService: ApiService = RetrofitManager.getInstance(getApplication()).api

    override fun provideDataObservable(page: Int): Observable<List<VideoDraftEntity>> {
        val userId = UserManager.getInstance().userId
        // Requests pages of 21 drafts.
        return apiService.getVideoDraft(userId, page, 21)
    }

    override fun mergeResultLiveData() {
        // Passes each list through unchanged, with no filtering or mapping.
        mResultLiveData.addSource(mListLiveData) { videos ->
            this@VideoDraftViewModel.mResultLiveData.postValue(videos)
        }
    }

    fun deleteDraft(id: String) {
        val userId = UserManager.getInstance().userId
        apiService.deleteVideoDraft(userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onFailure(e: HttpException?) {
                        // A null exception or missing error body passes null to ErrorHelper.
                        ErrorHelper.handleError(getApplication(), e?.response()?.errorBody()?.string())
                    }

                    override fun onResponse(response: ResponseBody?) {
                        // With no list loaded there is nothing to remove, so the success reply is
                        // ignored.
                        val list = mListLiveData.value ?: return
                        for (videoDraftEntity in list) {
                            if (videoDraftEntity.id == id) {
                                // Only the first draft with this id is removed. The loop breaks
                                // right after the removal, so iteration never continues over the
                                // changed list.
                                list.remove(videoDraftEntity)
                                // The same list object is posted again so that observers receive
                                // the shortened list.
                                mListLiveData.postValue(list)
                                break
                            }
                        }
                    }
                })
    }
}
