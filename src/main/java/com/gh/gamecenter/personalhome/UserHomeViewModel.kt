/*
 * Loads and holds the data for one user's home page, chosen by the mutable userId. Each load
 * method runs a Retrofit call on the IO scheduler, switches back to the main thread and publishes
 * the result into one of the LiveData fields. follow and unfollow both go through
 * updateFollowState. That method changes the cached PersonalEntity in place after a successful
 * request, so the follower count only moves once loadPersonalData has delivered a value. Every
 * successful change is also posted on the default EventBus as an EBUserFollow.
 */
package com.gh.gamecenter.personalhome

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.entity.BadgeEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.PersonalEntity
import com.gh.gamecenter.eventbus.EBUserFollow
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

class UserHomeViewModel(application: Application, userId: String) : AndroidViewModel(application) {
    val personalLiveData = MutableLiveData<PersonalEntity>()
    val followLiveData = MutableLiveData<Boolean>()
    val playedGamesLiveData = MutableLiveData<List<GameEntity>>()
    val badgesLiveData = MutableLiveData<List<BadgeEntity>>()
    val firstBadgeLiveData = MutableLiveData<BadgeEntity>()
    val badgeCountLiveData = MutableLiveData<Int>()
    val playedGamesCountLiveData = MutableLiveData<Int>()

    /**
     * This is read again on every call, so changing it sends later loads and follow requests to
     * another user; values already published stay as they are.
     */
    var userId = userId
        set

    /**
     * Passes the application and user id into the view model, which the no-argument construction
     * of NewInstanceFactory can't do; it returns a UserHomeViewModel whatever modelClass is
     * requested.
     */
    class Factory(mApplication: Application, mUserId: String) : ViewModelProvider.NewInstanceFactory() {
        private val application: Application = mApplication
        private val userId: String = mUserId


        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserHomeViewModel(application, userId) as T
        }
    }


    fun loadPersonalData() {
        RetrofitManager.getInstance(getApplication()).api.getPersonalData(userId,
                HaloApp.getInstance().channel, Utils.getTime(getApplication())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<PersonalEntity>() {
                    override fun onResponse(entity: PersonalEntity?) {
                        personalLiveData.setValue(entity)
                    }

                    override fun onFailure(e: HttpException?) {
                        followLiveData.setValue(true)
                    }
                })
    }

    fun follow() {
        updateFollowState(true)
    }

    fun unfollow() {
        updateFollowState(false)
    }

    @SuppressLint("CheckResult")
    fun loadPlayedGames() {
        RetrofitManager.getInstance(getApplication()).api.getPlayedGames(userId, 1,
                Utils.getTime(getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<GameEntity>>() {
                    override fun onSuccess(data: List<GameEntity>) {
                        // 前6个字显示，后面显示省略号。
                        for (item in data) {
                            // Every item must have a non-null name. Example: a 9-character name
                            // becomes its first 6 characters plus "..." and nameSuffix is blanked;
                            // names of 6 or fewer characters are left untouched.
                            if (item.name!!.length > 6) {
                                item.name = item.name!!.substring(0, 6) + "..."
                                item.nameSuffix = ""
                            }
                        }
                        if (data.isNotEmpty()) {
                            // The items are changed in place before take(10), so items past the
                            // tenth are shortened too.
                            playedGamesLiveData.setValue(data.take(10))
                        } else {
                            playedGamesLiveData.setValue(null)
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun loadPlayedGamesCount() {
        RetrofitManager.getInstance(getApplication()).api.getPlayedGamesCount(userId, Utils.getTime(getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<retrofit2.Response<ResponseBody>>() {
                    override fun onSuccess(data: retrofit2.Response<ResponseBody>) {
                        // The count comes from the "Total" response header, not the body: "Total:
                        // 37" publishes 37, and a missing or empty header publishes 0.
                        val total = data.headers().get("Total")
                        playedGamesCountLiveData.setValue(if (!TextUtils.isEmpty(total) && total != null) Integer.parseInt(total) else 0)
                    }
                })
    }

    private fun updateFollowState(isFollow: Boolean) {
        // Posts or deletes the follow relation for userId depending on isFollow; both requests
        // share the same success and failure handling below.
        val call = if (isFollow) RetrofitManager.getInstance(getApplication()).api.postFollowing(userId) else RetrofitManager.getInstance(getApplication()).api.deleteFollowing(userId)
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<ResponseBody>() {
            override fun onResponse(body: ResponseBody?) {
                super.onResponse(body)
                if (isFollow) {
                    // The success toast appears only for follow, never for unfollow.
                    Utils.toast(getApplication(), R.string.concern_success)
                }
                // Skipped when personal data hasn't loaded yet. The same entity object is changed
                // and set again so observers are notified. Example: 10 fans becomes 11 on follow
                // and 9 on unfollow.
                personalLiveData.value?.let {
                    it.me.isFollower = isFollow
                    it.count.fans = if (isFollow) it.count.fans + 1 else it.count.fans - 1
                    personalLiveData.setValue(it)
                }
                EventBus.getDefault().post(EBUserFollow(userId, isFollow))
            }

            override fun onFailure(e: HttpException?) {
                super.onFailure(e)
                // On failure the cached entity and the EventBus stay untouched; only the failure
                // toast is shown.
                Utils.toast(getApplication(), R.string.loading_failed_hint)
            }
        })
    }

    fun loadBadges() {
        RetrofitManager.getInstance(getApplication()).api.getBadges(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<BadgeEntity>>() {
                    override fun onResponse(entity: List<BadgeEntity>?) {
                        super.onResponse(entity)
                        // The list is published as received, which includes null.
                        badgesLiveData.setValue(entity)
                    }
                })
    }

    fun loadAvailableBadges() {
        RetrofitManager.getInstance(getApplication()).api.availableBadges(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<BadgeEntity>>() {
                    override fun onResponse(entity: List<BadgeEntity>?) {
                        super.onResponse(entity)
                        // One response fills two values. With three badges this publishes
                        // entity[0] and 3; a null or empty list publishes null and 0.
                        firstBadgeLiveData.setValue(if (entity?.isNotEmpty() == true) entity[0] else null)
                        badgeCountLiveData.setValue(entity?.size ?: 0)
                    }
                })
    }
}
