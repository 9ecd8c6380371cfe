/*
 * Loads a user's played games page by page from the API and lets one game be deleted. The
 * ListViewModel2 base calls provideDataSingle for each page and keeps the loaded entries in
 * mListLiveData. mergeResultLiveData forwards every change of that list, unchanged, into
 * mResultLiveData. A successful delete removes the entry from that same list and republishes it,
 * so observers of the result see it disappear.
 */
package com.gh.gamecenter.mygame

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.ResponseBody

/**
 * （我的）玩过页的游戏列表数据
 */
class PlayedGameViewModel(application: Application, private val userId: String) :
    ListViewModel2<GameEntity, GameEntity>(application) {


    @SuppressLint("CheckResult")
    fun deletePlayedGame(gameEntity: GameEntity) {
        // The request runs on the io scheduler and its callback on the main thread, which the
        // setValue calls below need.
        RetrofitManager.getInstance(getApplication()).api
            .deletePlayedGame(userId, gameEntity.playedGameId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    // If no list is loaded yet, nothing changes. Entries are matched by id, not
                    // playedGameId, and only the first match is removed before the loop stops.
                    mListLiveData.value?.let {
                        it.iterator().run {
                            while (hasNext()) {
                                val entity = next()
                                if (gameEntity.id == entity.id) {
                                    remove()
                                    // Republishes the same mutated list object so that observers
                                    // are notified.
                                    mListLiveData.setValue(it)
                                    break
                                }
                            }
                        }
                    }
                }

                @Throws(IOException::class)
                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                    // Shows the failure message as a toast after the base handling.
                    Utils.toast(getApplication(), exception.localizedMessage)
                }
            })
    }

    override fun provideDataObservable(page: Int): Observable<List<GameEntity>>? {
        return null
    }

    override fun provideDataSingle(page: Int): Single<List<GameEntity>> {
        // Each page request sends the user id, the page number and the value from Utils.getTime.
        return RetrofitManager.getInstance(getApplication()).api
            .getPlayedGames(userId, page, Utils.getTime(getApplication()))
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData, object : Observer<Any?> {
            override fun onChanged(it: Any?) {
                handleListChanged(it as List<GameEntity>?)
            }

            private fun handleListChanged(it: List<GameEntity>?) {
                mResultLiveData.setValue(it)
            }
        })
    }

    /**
     * Lets ViewModelProvider build the view model with its user id argument; whatever class is
     * requested, it returns a PlayedGameViewModel.
     */
    class Factory(private val mApplication: Application, private val mUserId: String) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PlayedGameViewModel(mApplication, mUserId) as T
        }
    }

}
