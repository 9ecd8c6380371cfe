/*
 * Searches the community for questions only and feeds the results to the base SearchListFragment
 * as a paged list. The overrides supply a fragment-scoped view model, a cached adapter whose
 * entrance label depends on questionTag or columnId, and one request per page. Unlike its
 * answer-searching siblings, it also answers false to addSyncPageObserver.
 */
package com.gh.gamecenter.qa.search.question

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.MapUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.search.base.SearchListFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
class QuestionSearchFragment : SearchListFragment<Questions, NormalListViewModel<Questions>>() {

    private var adapter: QuestionsSearchAdapter? = null


    override fun createViewModel(): NormalListViewModel<Questions> {
        // Unchecked cast because get() is given the raw NormalListViewModel class.
        return ViewModelProviders.of(this, com.gh.gamecenter.baselist.DelegatingListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().asApplication(), this@QuestionSearchFragment)).get(NormalListViewModel::class.java) as NormalListViewModel<Questions>
    }

    override fun provideSearchAdapter(): QuestionsSearchAdapter {

            // Only the first call builds the adapter. Later calls return the same instance
            // whatever the tag or column is then.
            if (adapter == null) {
                val entrance: String = when {
                    !questionTag.isNullOrEmpty() -> "标签专栏搜索-只看问题"
                    !columnId.isNullOrEmpty() -> "专栏搜索-只看问题"
                    else -> "问答-搜索-问题"
                }
                adapter = QuestionsSearchAdapter(requireContext(), mEntrance, entrance, mListViewModel)
            }

            return adapter!!
        }

    override fun provideDataObservable(page: Int): Observable<List<Questions>>? {

        val api = RetrofitManager.getInstance(context).api

        // A blank searchKey yields null rather than an Observable.
        if (TextUtils.isEmpty(searchKey)) {
            return null
        }

        // All three branches put "type" to "question" in the filter map. questionTag or columnId,
        // in that priority, is added alongside it, and the fixed "question_time:-1" string goes
        // with the page.
        return when {
            !questionTag.isNullOrEmpty() -> {
                api.searchCommunityQuestions(UserManager.getInstance().community.id, searchKey, MapUtils.of("question_tag", questionTag, "type", "question"), "question_time:-1", page)
            }
            !columnId.isNullOrEmpty() -> {
                api.searchCommunityQuestions(UserManager.getInstance().community.id, searchKey, MapUtils.of("column_id", columnId, "type", "question"), "question_time:-1", page)
            }
            else -> {
                api.searchCommunityQuestions(UserManager.getInstance().community.id, searchKey, MapUtils.of("type", "question"), "question_time:-1", page)
            }
        }
    }

    /**
     * Overrides the base hook to return false. The hottest and newest fragments leave it as
     * inherited.
     */
    override fun addSyncPageObserver(): Boolean {
        return false
    }
}
