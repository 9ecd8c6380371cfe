/*
 * Backs a paged user list with follow and unfollow actions. Page loading is handed to the injected
 * OnDataObservable, and the base ListViewModel's list LiveData is forwarded as-is into the result
 * LiveData. follow() calls the follow API and then flips the follower flag on the matching result
 * entry. After each successful call, positionLiveData emits the touched row so the view can
 * refresh it. The Factory is how the data source gets passed in.
 */
package com.gh.gamecenter.qa.search.user

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.OnDataObservable
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class UserViewModel(application: Application, private val mDataObservable: OnDataObservable<FollowersOrFansEntity>) : ListViewModel<FollowersOrFansEntity, FollowersOrFansEntity>(application) {

    override fun provideDataObservable(page: Int): Observable<List<FollowersOrFansEntity>> {
        return mDataObservable.provideDataObservable(page)
    }

    override fun mergeResultLiveData() {
        // Items pass through unchanged, and postValue lets this forward run off the main thread.
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.postValue(it) }
    }
    val positionLiveData = MutableLiveData<Int>()
    fun follow(isFollow: Boolean,targetUserId:String,position: Int) {
        // true posts a follow and false deletes it. Either call is subscribed below on the io
        // scheduler, with results delivered on the main thread.
        val single = if(isFollow){
                RetrofitManager.getInstance(getApplication()).api.postFollowing(targetUserId)

            }else RetrofitManager.getInstance(getApplication()).api.deleteFollowing(targetUserId)
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>(){
                override fun onResponse(response: ResponseBody?) {
                        if (isFollow) Utils.toast(getApplication(), R.string.concern_success)
                    // A position past the end of the current list skips the update, for example
                    // position 5 in a list of 5, but positionLiveData still emits it.
                    mResultLiveData.value?.also {
                    if(it.size>position)it[position].me.setFollower(isFollow)

                   }
                    positionLiveData.postValue(position)
                }

                override fun onFailure(ex: HttpException) {
                    Utils.toast(getApplication(), R.string.post_failure_hint)
                }
            })
    }

    class Factory(private val mApplication: Application, private val mDataObservable: OnDataObservable<FollowersOrFansEntity>) : ViewModelProvider.NewInstanceFactory() {
                /**
                 * Returns a UserViewModel whatever modelClass asks for, through an unchecked cast.
                 */
                override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                    return UserViewModel(mApplication, mDataObservable) as T
                }
            }
}
