/*
 * Loads the paged feed for the current user and community, loads recommended users, and follows a
 * batch of chosen users. `ListViewModel` calls `provideDataObservable` for each page, and
 * `mergeResultLiveData` forwards the loaded list to the result unchanged. `loadRecommendUsers`
 * posts its response to `recommendUsersLiveData`. Callers fill `pendingFollowIds` before calling
 * `followSelectedUsers`, which posts the outcome to `followResultLiveData` and empties the set
 * only when every request has finished without error.
 */
package com.gh.gamecenter.qa.follow

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class AskFollowViewModel(application: Application) : ListViewModel<PersonalHistoryEntity, PersonalHistoryEntity>(application) {

    /**
     * Receives the recommended users from `loadRecommendUsers`; it is posted from a background
     * thread.
     */
    val recommendUsersLiveData = MutableLiveData<List<PersonalEntity>>()
    /**
     * True once every follow request has completed; false when the merged requests end with an
     * error.
     */
    val followResultLiveData = MutableLiveData<Boolean>()

    /**
     * User ids chosen for following; being a set, the same id is requested at most once per batch.
     */
    val pendingFollowIds = HashSet<String>()

    override fun provideDataObservable(page: Int): Observable<List<PersonalHistoryEntity>> {
        return RetrofitManager.getInstance(getApplication()).api
                .getAskFollow(UserManager.getInstance().community.id, UserManager.getInstance().userId, page, Utils.getTime(getApplication()))
    }

    override fun mergeResultLiveData() {
        // Passes each loaded list through as the result with no filtering or merging.
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.postValue(it) }
    }

    fun loadRecommendUsers() {
        RetrofitManager.getInstance(getApplication()).api
                .getRecommendUsers(UserManager.getInstance().community.id, UserManager.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<List<PersonalEntity>>() {
                    override fun onResponse(response: List<PersonalEntity>?) {
                        recommendUsersLiveData.postValue(response)
                    }
                })
    }

    // Follows every pending user at once; the result is reported after all requests finish
    @SuppressLint("CheckResult")
    fun followSelectedUsers() {
        val list = ArrayList<Observable<ResponseBody>>()
        pendingFollowIds.forEach {
            list.add(RetrofitManager.getInstance(getApplication()).api.postFollowing(it))
        }
        // `mergeDelayError` holds back any error until all requests have ended. With an empty set
        // there are no sources, so the stream completes at once and posts true.
        Observable.mergeDelayError(list)
                .subscribeOn(Schedulers.io())
                .subscribe(object : Response<ResponseBody>() {

                    override fun onFailure(e: HttpException?) {
                        e?.printStackTrace()
                        followResultLiveData.postValue(false)
                    }

                    override fun onComplete() {
                        followResultLiveData.postValue(true)
                        // Cleared only on completion, so a failed batch keeps its ids in the set.
                        pendingFollowIds.clear()
                    }
                })
    }
}
