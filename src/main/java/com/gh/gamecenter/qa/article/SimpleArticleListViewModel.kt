/*
 * Loads one page at a time of the current community's articles from the Retrofit API as a Single,
 * sorted either by votes or by creation time. Each list that arrives in mListLiveData is posted
 * unchanged to mResultLiveData. provideDataSingle reads sortMode on every call, so setSortMode
 * only affects pages requested after it runs.
 */
package com.gh.gamecenter.qa.article

import android.app.Application
import androidx.lifecycle.Observer
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single

class SimpleArticleListViewModel(application: Application) : ListViewModel<ArticleEntity, ArticleEntity>(application) {
    /**
     * provideDataSingle recomputes this from sortMode before each request, so this starting value
     * is always overwritten before it is used.
     */
    private var sortType = SortType.SORT_BY_TIME
    /**
     * Left empty unless setSortMode is called, and empty falls into the creation-time branch.
     */
    private var sortMode = ""

    fun setSortMode(sortMode: String) {
        this.sortMode = sortMode
    }

    /**
     * value is the sort string sent to the API, and toString returns it so a constant prints as
     * that string.
     */
    enum class SortType private constructor(val value: String) {
        SORT_BY_VOTE("vote:-1"),
        SORT_BY_TIME("time.create:-1");

        override fun toString(): String {
            return value
        }
    }

    override fun mergeResultLiveData() {
        // Nothing is filtered or transformed here; postValue lets the list be delivered even when
        // the source changes off the main thread.
        mResultLiveData.addSource(mListLiveData, object : Observer<List<ArticleEntity>> {
            override fun onChanged(o: List<ArticleEntity>) {
                publishList(o)
            }

            private fun publishList(list: List<ArticleEntity>) {
                mResultLiveData.postValue(list)
            }
        })
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>>? {
        return null
    }

    override fun provideDataSingle(page: Int): Single<List<ArticleEntity>> {
        // Any mode other than "sortByVote" falls back to sorting by creation time
        sortType = if (sortMode == "sortByVote") SortType.SORT_BY_VOTE else SortType.SORT_BY_TIME

        // The request combines the current community id from UserManager, the chosen sort string,
        // the page number and the value returned by Utils.getTime.
        return RetrofitManager.getInstance(getApplication()).api.getAllCommunityArticles(UserManager.getInstance().community.id, sortType.value, page, Utils.getTime(getApplication()))
    }
}
