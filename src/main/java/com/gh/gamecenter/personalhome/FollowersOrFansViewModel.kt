/*
 * Loads a paged list of a user's fans or followers and lets the screen follow or unfollow someone
 * in it. The base list model asks provideDataObservable for each page, and mergeResultLiveData
 * passes the loaded list unchanged into mResultLiveData, so both hold the same list object.
 * updateFollowState calls the follow or unfollow endpoint, flips the flag on that entry in place,
 * then posts the row index to positionLiveData.
 */
package com.gh.gamecenter.personalhome

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.personalhome.fans.FansActivity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class FollowersOrFansViewModel(
    application: Application,
    val mPageSource: String,
    val userId: String
) :
    ListViewModel2<FollowersOrFansEntity, FollowersOrFansEntity>(application) {


    /**
     * Emits the index of the row whose follow flag was just changed; it is set on every successful
     * response, even when the index fell outside the list.
     */
    val positionLiveData = MutableLiveData<Int>()

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.setValue(it) }
    }

    override fun provideDataObservable(page: Int): Observable<MutableList<FollowersOrFansEntity>> {
        // Fans are requested only when the page source equals the FansActivity class name; any
        // other source loads the followers list.
        return if (mPageSource == FansActivity::class.java.name) {
            RetrofitManager.getInstance(getApplication()).api.getPersonalFans(userId, HaloApp.getInstance().channel, page)
        } else {
            RetrofitManager.getInstance(getApplication()).api.getPersonalFollowers(userId, HaloApp.getInstance().channel, page)
        }
    }

    fun updateFollowState(isFollow: Boolean, targetUserId: String, position: Int) {
        val call = if (isFollow) {
            RetrofitManager.getInstance(getApplication()).api.postFollowing(targetUserId)
        } else {
            RetrofitManager.getInstance(getApplication()).api.deleteFollowing(targetUserId)
        }
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                // On failure only a toast is shown; the list and positionLiveData stay untouched.
                override fun onFailure(exception: HttpException?) {
                    Utils.toast(getApplication(), R.string.post_failure_hint)
                }

                override fun onResponse(response: ResponseBody?) {
                    if (isFollow) {
                        Utils.toast(getApplication(), R.string.concern_success)
                    }
                    // Mutates the entity inside the shown list rather than reloading it; the size
                    // check skips the update when the list is missing or too short, e.g. position
                    // 5 with 3 items.
                    val list = mResultLiveData.value
                    if (list != null && list.size > position) {
                        list[position].me.setFollower(isFollow)
                    }
                    // Notify observers which item's follow state changed
                    positionLiveData.setValue(position)
                }
            })
    }


    class Factory(
        private val mApplication: Application,
        private val mPageSource: String,
        private val mUserId: String
    ) : ViewModelProvider.NewInstanceFactory() {

        @SuppressWarnings("unchecked")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: this factory always builds FollowersOrFansViewModel and casts
            // it, so it must only be asked for that type.
            return FollowersOrFansViewModel(
                mApplication,
                mPageSource,
                mUserId
            ) as T
        }
    }
}
