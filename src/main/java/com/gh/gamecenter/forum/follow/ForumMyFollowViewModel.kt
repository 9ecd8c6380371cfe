/*
 * Loads the current user's followed forums for the list screen and sends unfollow requests.
 * Loading starts as soon as the view model is created. Each load posts either the server's list or
 * null on failure into forums, which the fragment observes. Unfollowing reports success only
 * through its callback and never changes forums itself.
 */
package com.gh.gamecenter.forum.follow

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class ForumMyFollowViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null stands for a failed load, kept distinct from an empty list.
     */
    val forums = MediatorLiveData<List<ForumEntity>>()

    init {
        loadForums()
    }

    fun loadForums() {
        RetrofitManager.getInstance(getApplication())
                .api
                .getUserFollowedForums(UserManager.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<ForumEntity>>() {
                    override fun onResponse(response: List<ForumEntity>?) {
                        super.onResponse(response)
                        // The value reaches observers on a later main-thread pass, not inside this
                        // callback.
                        forums.postValue(response)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // Null tells observers to show the no-connection state.
                        forums.postValue(null)
                    }
                })
    }

    /**
     * The callback runs on the main thread and only after the request succeeds; nothing here calls
     * it on failure.
     */
    @SuppressLint("CheckResult")
    fun unFollowForum(bbsId: String, onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication())
                .api
                .unfollowBbs(bbsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        onSuccess.invoke()
                    }
                })
    }
}
