/*
 * Loads a forum's list page by page, choosing the server call by path. The "全部" path also sends a
 * filter built from the sort key, which the fragment can change. Loaded pages are passed to the
 * result unchanged.
 */
package com.gh.gamecenter.forum.detail

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class ForumArticleAskListViewModel(application: Application, private val bbsId: String, private val mPath: String) : ListViewModel2<AnswerEntity, AnswerEntity>(application) {


    /**
     * The factory carries bbsId and path into the constructor and takes the Application from
     * HaloApp.
     */
    class Factory(private val bbsId: String, private val path: String) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val application = HaloApp.getInstance().application
            return ForumArticleAskListViewModel(application, bbsId, path) as T
        }
    }
    /**
     * The sort key is used only on the "全部" path, where it becomes the filter's sort with "-1".
     */
    var sort: String = "time.reply"

    /**
     * "精华" loads the essence list and "全部" the filtered contents. Every other path loads the
     * digest questions.
     */
    override fun provideDataObservable(page: Int): Observable<MutableList<AnswerEntity>> {
        return when (mPath) {
            "精华" -> {
                RetrofitManager.getInstance(getApplication()).api.getBbsEssence(bbsId, page)
            }
            "全部" -> RetrofitManager.getInstance(getApplication()).api.getBbsContents(bbsId, UrlFilterUtils.getFilterQuery(sort, "-1"), page)
            else -> RetrofitManager.getInstance(getApplication()).api.getDigestQuestions(bbsId, page)
        }
    }

    override fun mergeResultLiveData() {
        // Each loaded list is copied straight into the result with no merging or changes.
        mResultLiveData.addSource(mListLiveData) { entityList: MutableList<AnswerEntity>? -> mResultLiveData.setValue(entityList) }
    }
}
