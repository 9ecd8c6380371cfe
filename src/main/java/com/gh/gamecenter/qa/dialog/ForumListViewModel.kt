/*
 * The list base class asks provideDataObservable for each page, and mergeResultLiveData passes
 * each result on to mResultLiveData unchanged, so the adapter shows exactly what the server
 * returned. The tab type is fixed when ViewModelFactory builds the model. The search key can
 * change later through search, which asks the base class for a refresh.
 */
package com.gh.gamecenter.qa.dialog

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.ForumEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import io.reactivex.Observable

/**
 * The forums of one tab of the forum picker: the user's followed forums ("attention", one page),
 * the hot forums ("hot", paged) or the forums whose name matches the search key ("search").
 */
class ForumListViewModel(application: Application, private val type: String, private var searchKey: String)
    : ListViewModel<ForumEntity, ForumEntity>(application) {

    override fun provideDataObservable(page: Int): Observable<List<ForumEntity>> {
        val api = RetrofitManager.getInstance(getApplication()).api
        return when (type) {
            // This call takes no page number, so every page request gets the same followed list.
            ChooseForumContainerFragment.TabType.ATTENTION.value -> api.getUserFollowedForums(UserManager.getInstance().userId)
            // searchKey is read when the request is built, so the refresh that search starts
            // already uses the new key.
            ChooseForumContainerFragment.TabType.SEARCH.value -> api.searchForumsByName(searchKey, page)
            else -> api.getHotForums(page)
        }
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.postValue(it) }
    }

    /**
     * Searches again with a new key; an empty key shows nothing new.
     */
    fun search(key: String) {
        searchKey = key
        // The key is stored even when it is empty, so any later load searches with an empty key.
        if (key.isNotEmpty()) load(LoadType.REFRESH)
    }

    class ViewModelFactory(private val type: String, private val searchKey: String) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // A ForumListViewModel is returned whatever modelClass asks for; the unchecked cast
            // holds only when the caller asks for this class.
            return ForumListViewModel(HaloApp.getInstance().application, type, searchKey) as T
        }
    }
}
