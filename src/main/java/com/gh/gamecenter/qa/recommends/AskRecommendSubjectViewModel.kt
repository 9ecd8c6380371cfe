/*
 * Fetches two link lists for the user's current community and exposes them to observers as
 * LiveData. Both requests start from init, run on the IO scheduler and deliver results on the main
 * thread, which is why the values are set directly. A failed slide request publishes null. Each
 * recommended entry gets its nested community id copied into its own field before the list is
 * published.
 */
package com.gh.gamecenter.qa.recommends

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class AskRecommendSubjectViewModel(application: Application) : AndroidViewModel(application) {

    val slideList = MediatorLiveData<List<LinkEntity>>()

    val recommendList = MutableLiveData<List<LinkEntity>>()

    /**
     * The two requests are independent, so either list may be published first.
     */
    init {
        loadAskSlide()
        loadRecommendedEntrances()
    }

    fun loadAskSlide() {
        // Captured before the request so onResponse can compare it with the community current at
        // response time.
        val communityId = UserManager.getInstance().community.id
        RetrofitManager.getInstance(getApplication()).api
            .getAskSlide(UserManager.getInstance().community.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<LinkEntity>>() {
                override fun onResponse(data: List<LinkEntity>) {
                    super.onResponse(data)
                    // Drop the result if the community changed while the request was running
                    if (communityId == UserManager.getInstance().community.id) {
                        slideList.value = data
                    }
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    // Observers must accept a null list here, which replaces any slides shown
                    // earlier.
                    slideList.value = null
                }
            })
    }

    @SuppressLint("CheckResult")
    fun loadRecommendedEntrances() {
        RetrofitManager.getInstance(getApplication())
            .api
            .getCommunityRecommendedEntrances(UserManager.getInstance().community.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<LinkEntity>>() {
                override fun onSuccess(data: ArrayList<LinkEntity>) {
                    data.forEach {
                        // An entry with no community gets a null communityId.
                        it.communityId = it.community?.id
                    }

                    recommendList.value = data
                }
            })
    }
}
