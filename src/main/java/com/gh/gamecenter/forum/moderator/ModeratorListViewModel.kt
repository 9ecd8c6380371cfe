/*
 * Loads a board's member list and follows or unfollows users, with results delivered on the main
 * thread. Construction starts the load, so the Factory is needed to pass in the board id.
 * moderators carries the list on success and null on failure, which is how observers tell an error
 * from an empty board. updateFollowing runs the matching request and calls the caller back only
 * after a response, then shows a toast.
 */
package com.gh.gamecenter.forum.moderator

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class ModeratorListViewModel(application: Application,
                             private val bbsId: String): AndroidViewModel(application) {

    /**
     * Stays unset until the first load finishes, and becomes null after a failed request.
     */
    val moderators = MutableLiveData<ArrayList<PersonalEntity>?>()

    init {
        loadModerators()
    }

    /**
     * Network work runs on the io scheduler and results are observed on the main thread, which
     * allows value to be set directly.
     */
    fun loadModerators() {
        RetrofitManager.getInstance(getApplication()).api
            .getModerators(bbsId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: Response<ArrayList<PersonalEntity>?>() {
                override fun onResponse(response: ArrayList<PersonalEntity>?) {
                    super.onResponse(response)
                    moderators.value = response
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    // Null tells the screen to show its no-connection view instead of the list.
                    moderators.value = null
                }
            })
    }

    /**
     * isFollow picks the endpoint: true calls followUser and false calls unfollowUser.
     * updateAction runs on the main thread only from onResponse, so the UI is left unchanged when
     * the request fails.
     */
    fun updateFollowing(userId: String, isFollow: Boolean, updateAction: () -> Unit) {
        (if (isFollow) RetrofitManager.getInstance(getApplication()).api.followUser(userId)
        else RetrofitManager.getInstance(getApplication()).api.unfollowUser(userId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody?>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)

                    // 更新关注关系之后, 刷新UI显示
                    updateAction()

                    if (isFollow) {
                        Utils.toast(getApplication(), R.string.concern_success)
                    } else {
                        Utils.toast(getApplication(), R.string.concern_cancel)
                    }
                }

                override fun onFailure(e: HttpException) {
                    super.onFailure(e)
                    // A failed request only shows a toast; updateAction is not called.
                    Utils.toast(getApplication(), R.string.loading_failed_hint)
                }
            })
    }

    /**
     * Ignores modelClass and always builds a ModeratorListViewModel with the application from
     * HaloApp, so it only suits requests for that class.
     */
    class Factory(private val bbsId: String): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ModeratorListViewModel(HaloApp.getInstance().application, bbsId) as T
        }
    }
}
