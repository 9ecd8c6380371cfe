/*
 * Fetches the hot-search entries for the current community and exposes them through LiveData.
 * loadHotSearch runs the request on an io thread, switches to the main thread and posts each
 * non-null result to historyLiveData for observers.
 */
package com.gh.gamecenter.qa.search.history

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.CommunityHotSearch
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds hot-search entries, not saved history, despite its name; it stays empty until a
     * loadHotSearch call returns a non-null list.
     */
    val historyLiveData = MutableLiveData<List<CommunityHotSearch>>()

    /**
     * 请求热搜词条
     */
    fun loadHotSearch() {
        RetrofitManager.getInstance(getApplication()).api
                .getCommunityHotSearch(UserManager.getInstance().community.id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<CommunityHotSearch>>() {
                    override fun onResponse(response: List<CommunityHotSearch>?) {
                        // A null response leaves the previous value unchanged, so observers see no
                        // update.
                        response?.let {
                            historyLiveData.postValue(it)
                        }
                    }
                })
    }
}
