/*
 * Loads one forum's detail for the forum id passed at construction, exposes it through
 * detailLiveData as a Resource, and sends follow and unfollow requests for that same forum. The
 * first load starts in init as soon as Factory creates the view model, and loadForumDetail can be
 * called again to reload. Each request's result is handled on the Android main thread. The follow
 * and unfollow callbacks run only from BiResponse.onSuccess, so callers hear nothing on failure.
 */
package com.gh.gamecenter.forum.detail

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class ForumDetailViewModel(application: Application, private val bbsId: String) : AndroidViewModel(application) {

    private val apiService: ApiService = RetrofitManager.getInstance(application).api

    /**
     * Carries either Resource.success with the entity, which may be null because onResponse
     * receives a nullable value, or Resource.error wrapping the HttpException.
     */
    val detailLiveData = MutableLiveData<Resource<ForumDetailEntity>>()

    /**
     * Starting the load at construction means a screen observing detailLiveData does not have to
     * trigger the first request itself.
     */
    init {
        loadForumDetail()
    }

    fun loadForumDetail() {
        apiService.getForumDetail(bbsId)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ForumDetailEntity>() {
                override fun onResponse(response: ForumDetailEntity?) {
                    super.onResponse(response)
                    detailLiveData.a(Resource.success(response))
                }

                // The exception parameter is nullable, so the error Resource may wrap null.
                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    detailLiveData.a(Resource.error(exception))
                }
            })
    }

    @SuppressLint("CheckResult")
    fun followForum(onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication()).api.followForum(bbsId).b(Schedulers.b()).a(AndroidSchedulers.mainThread())
                .a(object: BiResponse<ResponseBody>() {
                    // The response body is ignored; only the fact of success reaches the caller.
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess()
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun unFollowForum(onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication()).api.unFollowForum(bbsId).b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
                .a(object: BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess()
                    }
                })
    }

    /**
     * A custom factory is needed because NewInstanceFactory can only call a no-argument
     * constructor. This one ignores modelClass and always builds ForumDetailViewModel with the
     * app's Application and the given bbsId.
     */
    class Factory(private val bbsId: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ForumDetailViewModel(HaloApp.getInstance().application, bbsId) as T
        }
    }

}
