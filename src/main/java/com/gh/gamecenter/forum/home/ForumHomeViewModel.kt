package com.gh.gamecenter.forum.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ForumHomeViewModel(application: Application) : AndroidViewModel(application) {

    val linkList = MediatorLiveData<List<LinkEntity>>()
    val forumList = MediatorLiveData<List<ForumEntity>>()

    fun loadForumSlide() {
        val api = RetrofitManager.getInstance(getApplication()).api
        // Network work runs on the b() scheduler and results are delivered on the main thread, so
        // LiveData is set from the main thread.
        api.forumSlide.subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<LinkEntity>>() {
            override fun onResponse(response: List<LinkEntity>?) {
                super.onResponse(response)
                linkList.a(response)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                // A failure publishes null, so observers must treat null as an error rather than
                // an empty list.
                linkList.a(null)
            }
        })
    }

    fun loadFollowedForums() {
        val api = RetrofitManager.getInstance(getApplication()).api
        // Uses the current user id at call time; call again after login changes to refresh the
        // list.
        api.getFollowsForum(UserManager.getInstance().userId).subscribeOn(Schedulers.b()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<ForumEntity>>() {
            override fun onResponse(response: List<ForumEntity>?) {
                super.onResponse(response)
                forumList.a(response)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                // Null on failure lets the UI tell a failed load apart from having no followed
                // forums.
                forumList.a(null)
            }
        })
    }
}
