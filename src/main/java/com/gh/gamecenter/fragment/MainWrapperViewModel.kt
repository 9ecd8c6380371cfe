/*
 * Fetches the home bottom navigation bar once, when the view model is created, and exposes it
 * through subjectRecommendLiveData. The request runs on the io scheduler and delivers on the main
 * thread, so the callbacks can assign LiveData value directly. A successful response is saved
 * through HomeBottomBarHelper before it is published. A 404 publishes null and stores an empty
 * entity, while any other failure publishes the bar saved earlier.
 */
package com.gh.gamecenter.fragment

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gh.common.util.HomeBottomBarHelper
import com.gh.gamecenter.entity.ConcernEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.WelcomeDialogEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.api.GameCenterApi
import com.fenrovio.assistant.HaloApp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class MainWrapperViewModel(application: Application) : AndroidViewModel(application) {

    private val api: GameCenterApi = RetrofitManager.getInstance(getApplication()).getApi()
    /**
     * Navbar requests use this sensitive API instance rather than api.
     */
    private val sensitiveApi: GameCenterApi = RetrofitManager.getInstance(application).getSensitiveApi()
    private val refreshIntervalMillis = 5 * 60 * 1000

    private val concernLiveData = MutableLiveData<List<ConcernEntity>>()

    val subjectRecommendLiveData = MutableLiveData<SubjectRecommendEntity?>()
    private val welcomeDialogLiveData = MutableLiveData<WelcomeDialogEntity?>()
    val simpleGameLiveData = MutableLiveData<List<SimpleGameEntity>>()

    init {
        requestHomeNavBar()
    }

    @SuppressLint("CheckResult")
    private fun requestHomeNavBar() {
        val channel = HaloApp.getInstance().channel

        // Sends the app channel and a fixed version string with the request.
        sensitiveApi.getHomeNavbar(channel, "5.1.6")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<SubjectRecommendEntity>() {
                override fun onSuccess(data: SubjectRecommendEntity) {
                    handleData(data)
                }

                override fun onFailure(exception: Exception) {
                    // A 404 overwrites the stored bar with an empty SubjectRecommendEntity, so a
                    // bar saved earlier is not reused later.
                    if (exception is HttpException && exception.code() == 404) {
                        subjectRecommendLiveData.value = null
                        HomeBottomBarHelper.saveGameBar(SubjectRecommendEntity())
                    } else {
                        // Other errors, such as network failures, fall back to the bar saved by an
                        // earlier successful request.
                        subjectRecommendLiveData.value = HomeBottomBarHelper.loadGameBar()
                    }
                }

                // Saving before publishing keeps the stored copy in step with what observers
                // receive.
                fun handleData(data: SubjectRecommendEntity) {
                    HomeBottomBarHelper.saveGameBar(data)
                    subjectRecommendLiveData.value = data
                }
            })
    }

    // True when the app channel is a number between 1001 and 1050
    fun isInChannelRange(): Boolean {
        val channel = HaloApp.getInstance().channel
        val channelInt = channel.toIntOrNull()
        // A non-numeric channel such as "abc" gives null from toIntOrNull and returns false, while
        // "1050" returns true.
        return channelInt != null && channelInt in 1001..1050
    }

    companion object

}
