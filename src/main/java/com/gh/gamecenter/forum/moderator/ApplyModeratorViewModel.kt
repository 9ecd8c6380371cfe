/*
 * Loads and submits one forum's moderator application. The forum id comes in through Factory and
 * is fixed for the model's life. loadStatus publishes the fetched status on statusLiveData, and
 * submitApply reports success through the lambda it is given. Both requests run on the io
 * scheduler and deliver on the main thread.
 */
package com.gh.gamecenter.forum.moderator

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.entity.ApplyModeratorStatusEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody

/**
 * The moderator application of one forum: its current status (tasks done, under review) and the
 * submission.
 */
class ApplyModeratorViewModel(application: Application, private val bbsId: String) : AndroidViewModel(application) {

    /**
     * Holds the latest status; it stays empty until loadStatus gets a response, and a null
     * response is posted as null.
     */
    val statusLiveData = MutableLiveData<ApplyModeratorStatusEntity?>()

    fun loadStatus() {
        RetrofitManager.getInstance(getApplication()).api.getModeratorApplyStatus(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ApplyModeratorStatusEntity>() {
                override fun onResponse(response: ApplyModeratorStatusEntity?) {
                    // Posting sends the response to observers, including null if the body was
                    // empty.
                    statusLiveData.postValue(response)
                }
            })
    }

    @SuppressLint("CheckResult")
    fun submitApply(onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication()).api.applyModerator(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    // The body is ignored; onSuccess runs only from onResponse, so a request that
                    // never reaches onResponse never calls it.
                    onSuccess()
                }
            })
    }

    class Factory(private val bbsId: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked: this factory always builds ApplyModeratorViewModel with
            // the application from HaloApp, so it may only be asked for that class.
            return ApplyModeratorViewModel(HaloApp.getInstance().application, bbsId) as T
        }
    }
}
