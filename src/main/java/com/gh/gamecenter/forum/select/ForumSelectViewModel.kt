/*
 * Fetches forum categories and per-category forum lists from the Retrofit API with RxJava.
 * Requests run on the io scheduler and are delivered on the main thread. Each outcome is wrapped
 * in a Resource and posted to LiveData that the fragment observes. currentForumCategoryId records
 * the most recent loadForums argument, so only that request may publish. followForum and
 * unFollowForum send follow changes and report back only through the success callback.
 */
package com.gh.gamecenter.forum.select

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.ForumCategoryEntity
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class ForumSelectViewModel(application: Application) : AndroidViewModel(application) {

    private val categoriesLiveData = MutableLiveData<Resource<List<ForumCategoryEntity>>>()

    /**
     * Returns the same MutableLiveData instance as the private field.
     */
    val categories get() = categoriesLiveData

    private val forumsLiveData = MutableLiveData<Resource<List<ForumEntity>>>()

    val forums get() = forumsLiveData

    /**
     * Null until the first loadForums call, and overwritten by each later call.
     */
    private var currentForumCategoryId: String? = null

    fun loadCategories() {
        RetrofitManager.getInstance(getApplication())
                .api
                .forumCategories
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<ForumCategoryEntity>>() {
                    override fun onResponse(response: List<ForumCategoryEntity>?) {
                        super.onResponse(response)
                        // A null body posts nothing, so observers receive no update for that
                        // response.
                        response?.let {
                            categories.postValue(Resource.success(it))
                        }
                    }

                    override fun onFailure(exception: HttpException) {
                        super.onFailure(exception)
                        // The HttpException is passed into the error Resource, which the fragment
                        // shows as no-connection.
                        categories.postValue(Resource.error(exception))
                    }
                })
    }

    /**
     * Requests are not cancelled when a new category is chosen; responses for an earlier selection
     * are ignored.
     */
    fun loadForums(categoryId: String) {
        // Set before subscribing, so any callback that completes later compares against the newest
        // request.
        currentForumCategoryId = categoryId
        RetrofitManager.getInstance(getApplication())
                .api
                .getForumByCategories(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<ForumEntity>>() {
                    override fun onResponse(response: List<ForumEntity>?) {
                        super.onResponse(response)
                        // categoryId is the value captured for this call. For example, after
                        // loadForums("7") and then loadForums("9"), the reply for "7" arrives
                        // while the field holds "9", so it returns.
                        if (categoryId != currentForumCategoryId) return
                        response?.let {
                            forums.postValue(Resource.success(it))
                        }
                    }

                    override fun onFailure(exception: HttpException) {
                        super.onFailure(exception)
                        // The same guard applies to failures, so a stale error cannot replace the
                        // newer category's list with the no-connection view.
                        if (categoryId != currentForumCategoryId) return
                        forums.postValue(Resource.error(exception))
                    }
                })
    }

    /**
     * Suppresses the lint warning for discarding the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    fun followForum(bbsId: String, onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication())
        .api
        .followBbs(bbsId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : BiResponse<ResponseBody>() {
            // Only success reaches the caller. No failure callback is forwarded here.
            override fun onSuccess(data: ResponseBody) {
                onSuccess.invoke()
            }
        })
    }
    @SuppressLint("CheckResult")
    fun unFollowForum(bbsId: String, onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication())
        .api
        .unfollowBbs(bbsId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : BiResponse<ResponseBody>() {
            // Mirrors followForum: the caller is notified only when the unfollow request succeeds.
            override fun onSuccess(data: ResponseBody) {
                onSuccess.invoke()
            }
        })
    }

}
