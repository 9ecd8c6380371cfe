/*
 * Loads summary info for one game's videos as soon as the view model is created, and publishes the
 * outcome as a Resource through LiveData. Factory exists so gameId can reach the constructor. No
 * reload is exposed, so a failed load stays in the error state for the life of this instance.
 */
package com.gh.gamecenter.video.game

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.gamecenter.entity.GameVideoInfo
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GameVideoViewModel(application: Application, private val gameId: String) :  AndroidViewModel(application){
    private val gameVideoInfo = MutableLiveData<Resource<GameVideoInfo>>()

    init {
        loadGameVideoInfo()
    }

    fun getGameVideoInfo(): MutableLiveData<Resource<GameVideoInfo>> {
        return gameVideoInfo
    }

    @SuppressLint("CheckResult")
    private fun loadGameVideoInfo() {
        // The request runs on the io scheduler, and results come back on the main thread, where
        // setting a LiveData value is allowed.
        RetrofitManager.getInstance(getApplication()).api.getGameVideoInfo(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<GameVideoInfo>(){
                    override fun onSuccess(data: GameVideoInfo) {
                        gameVideoInfo.value = Resource.success(data)
                    }

                    override fun onFailure(exception: Exception) {
                        // The error state carries no data.
                        gameVideoInfo.value = Resource.error(null as GameVideoInfo?)
                    }

                })
    }

    class Factory(private val application: Application, private val gameId: String) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always returns a GameVideoViewModel through an
            // unchecked cast.
            return GameVideoViewModel(application, gameId) as T
        }

    }
}
