/*
 * Loads forum-home data through the Retrofit api and publishes it in LiveData: banner links,
 * followed forums, hot forums and official forums. Each request runs on the io scheduler, returns
 * on the main thread and posts its result with postValue. loadForums fills the shared `forums`
 * list. updateUnreadStatus then marks that list in place and republishes it through
 * forumsLiveData, so it has an effect only after a load has filled the list. loadFollowedForums
 * feeds a separate forumList and leaves `forums` untouched, and followBbs and unfollowBbs change
 * no state and only run the caller's callback on success.
 */
package com.gh.gamecenter.forum.home

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData

import androidx.lifecycle.MutableLiveData
import android.annotation.SuppressLint
import com.gh.common.util.toRequestBody
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.entity.ForumUnreadEntity
import com.gh.gamecenter.retrofit.BiResponse
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class ForumHomeViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Banner links; null when the request failed or the body was null.
     */
    val linkList = MediatorLiveData<List<LinkEntity>>()
    /**
     * Fed only by loadFollowedForums; separate from forumsLiveData.
     */
    val forumList = MediatorLiveData<List<ForumEntity>>()

    fun loadForumSlide() {
        val api = RetrofitManager.getInstance(getApplication()).api
        api.forumSlide.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<LinkEntity>>() {
            override fun onResponse(response: List<LinkEntity>?) {
                super.onResponse(response)
                linkList.postValue(response)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                linkList.postValue(null)
            }
        })
    }

    fun loadFollowedForums() {
        val api = RetrofitManager.getInstance(getApplication()).api
        // Sends the current userId with no login check, unlike loadForums, and posts null on
        // failure.
        api.getUserFollowedForums(UserManager.getInstance().userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<ForumEntity>>() {
            override fun onResponse(response: List<ForumEntity>?) {
                super.onResponse(response)
                forumList.postValue(response)
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                forumList.postValue(null)
            }
        })
    }

    /** The followed forums as last loaded; the home screen edits it on follow changes. */
    var forums = ArrayList<ForumEntity>()

    /** Followed forums (empty when logged out), null when the request failed. */
    val forumsLiveData = MutableLiveData<List<ForumEntity>?>()

    /** Hot forums shown to everyone, null when the request failed. */
    val guestForumsLiveData = MutableLiveData<List<ForumEntity>?>()

    /** Official (comprehensive) forums. */
    val recommendedForumsLiveData = MutableLiveData<List<ForumEntity>>()

    /**
     * Reloads the followed forums (nothing to load when logged out) and the official forums; the
     * hot forums follow once the followed list is known (loadGuestForums).
     */
    fun loadForums() {
        val api = RetrofitManager.getInstance(getApplication()).api
        if (UserManager.getInstance().isLogin) {
            api.getUserFollowedForums(UserManager.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<ForumEntity>>() {
                    override fun onResponse(response: List<ForumEntity>?) {
                        super.onResponse(response)
                        // A null body becomes an empty list; this copy becomes the new shared
                        // `forums` list that updateUnreadStatus later edits.
                        forums = ArrayList(response ?: emptyList())
                        forumsLiveData.postValue(forums)
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // On failure `forums` keeps its previous contents, so updateUnreadStatus
                        // still works on the older list.
                        forumsLiveData.postValue(null)
                    }
                })
        } else {
            // Logged out: no request is made, and an empty list, not null, is posted at once.
            forums = ArrayList()
            forumsLiveData.postValue(forums)
        }
        // Runs whatever the login state, alongside the followed request; this subscriber posts
        // nothing on failure, so recommendedForumsLiveData keeps its last value.
        api.getOfficialForums(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<ForumEntity>>() {
                override fun onResponse(response: List<ForumEntity>?) {
                    super.onResponse(response)
                    recommendedForumsLiveData.postValue(response ?: emptyList())
                }
            })
    }

    fun loadGuestForums() {
        RetrofitManager.getInstance(getApplication()).api.getHotForums(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<List<ForumEntity>>() {
                override fun onResponse(response: List<ForumEntity>?) {
                    super.onResponse(response)
                    // A null body posts an empty list, while onFailure posts null, so the two
                    // cases stay distinguishable.
                    guestForumsLiveData.postValue(response ?: emptyList())
                }

                override fun onFailure(exception: HttpException?) {
                    super.onFailure(exception)
                    guestForumsLiveData.postValue(null)
                }
            })
    }

    /**
     * Asks which followed forums have new content and marks them; the followed list is then
     * published again so its row redraws.
     */
    @SuppressLint("CheckResult")
    fun updateUnreadStatus() {
        // With no followed forums there is nothing to ask about, so no request is sent; calls made
        // before loadForums has filled the list therefore do nothing.
        if (forums.isEmpty()) return
        // For followed ids "a" and "b" the body is {"bbs_ids":["a","b"]}.
        val body = JSONObject().put("bbs_ids", JSONArray(forums.map { it.id })).toRequestBody()
        RetrofitManager.getInstance(getApplication()).api.getForumUnread(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<List<ForumUnreadEntity>>() {
                override fun onSuccess(data: List<ForumUnreadEntity>) {
                    // Entries whose id is not among `forums` are ignored; the first forum with a
                    // matching id gets the flag.
                    data.forEach { unread -> forums.find { it.id == unread.id }?.unread = unread.unread }
                    // The same list instance is posted again, now carrying the updated flags.
                    forumsLiveData.postValue(forums)
                }
            })
    }

    /**
     * Calls onSuccess only after the server accepts the follow; neither `forums` nor any LiveData
     * is changed here.
     */
    @SuppressLint("CheckResult")
    fun followBbs(bbsId: String, onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication()).api.followBbs(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    onSuccess()
                }
            })
    }

    /**
     * Same contract as followBbs, for unfollowing: the callback runs on success only and no state
     * changes.
     */
    @SuppressLint("CheckResult")
    fun unfollowBbs(bbsId: String, onSuccess: () -> Unit) {
        RetrofitManager.getInstance(getApplication()).api.unfollowBbs(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    onSuccess()
                }
            })
    }
}
