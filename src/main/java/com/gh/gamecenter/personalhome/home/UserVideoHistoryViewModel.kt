/*
 * Loads a user's videos page by page for UserVideoHistoryFragment and exposes each loaded list
 * unchanged as the result. The Factory supplies the user id, because every request needs it.
 */
package com.gh.gamecenter.personalhome.home

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

class UserVideoHistoryViewModel(application: Application, private val userId: String) : ListViewModel2<MyVideoEntity, MyVideoEntity>(application) {

    override fun provideDataObservable(page: Int): Observable<List<MyVideoEntity>> {
        // Each page number maps to one getUserVideo request of 21 items for the fixed userId.
        return RetrofitManager.getInstance(getApplication())
            .api
            .getUserVideo(userId, page, 21)
    }

    override fun mergeResultLiveData() {
        // Every new list is posted to the result as it is, with no filtering or mapping.
        mResultLiveData.addSource(mListLiveData, object : Observer<List<MyVideoEntity>?> {
            override fun onChanged(newList: List<MyVideoEntity>?) {
                mResultLiveData.postValue(newList)
            }
        })
    }

    class Factory(
        private val mApplication: Application,
        private val mUserId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = UserVideoHistoryViewModel(mApplication, mUserId) as T
    }

}
