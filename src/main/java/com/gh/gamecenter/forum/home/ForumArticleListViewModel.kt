/*
 * Supplies pages of articles to ForumArticleListFragment, calling the follow or recommend API
 * according to path and sending the current sort key with each request. For the follow path, load
 * does nothing while no user is logged in. Each page is passed to the result LiveData unchanged.
 */
package com.gh.gamecenter.forum.home

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

import io.reactivex.Observable

class ForumArticleListViewModel(application: Application, private val path: String) : ListViewModel2<ArticleEntity, ArticleEntity>(application) {

    /**
     * The default sort, which the fragment's applyFilter can replace. A change is used by the next
     * request only.
     */
    private var sortType = "time.comment"

    fun setSortType(sortType: String) {
        this.sortType = sortType
    }

    override fun provideDataObservable(page: Int): Observable<List<ArticleEntity>> {
        return if (path == "关注") {
            RetrofitManager.getInstance(getApplication())
                .api.getForumFollowArticle(UserManager.getInstance().userId, UrlFilterUtils.joinKeyValuePairs(sortType, "-1"), page)
        } else RetrofitManager.getInstance(getApplication()).api.getForumRecommendsArticle(UrlFilterUtils.joinKeyValuePairs(sortType, "-1"), page)

    }

    override fun load(loadType: LoadType) {
        // The follow list can only be loaded for a logged-in user
        if (path == "关注") {
            // Returns silently, so no loading or error state is produced.
            if (!UserManager.getInstance().isLogin) return
        }
        super.load(loadType)
    }

    override fun mergeResultLiveData() {
        // Each list emission is posted as the result with no transformation.
        mResultLiveData.addSource(mListLiveData, Observer { this.mResultLiveData.postValue(it) })
    }

    class Factory(private val path: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The Application comes from HaloApp rather than from the provider. Every request gets
            // a ForumArticleListViewModel with this path, whatever modelClass is asked for.
            return ForumArticleListViewModel(HaloApp.getInstance().application, path) as T
        }
    }
}
