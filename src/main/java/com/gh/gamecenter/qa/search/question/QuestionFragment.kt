/*
 * Hosts question-only search results by supplying a fragment-scoped list view model, a cached
 * QuestionAdapter and the paged request that feeds the list. The active filter is chosen in the
 * order tag, then column, then none. It decides both the adapter's path label and the query filter
 * sent with each page. No request is built while the search key is empty.
 */
package com.gh.gamecenter.qa.search.question

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.gh.gamecenter.qa.search.base.BaseAskSearchFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class QuestionFragment: BaseAskSearchFragment() {

    /**
     * Created lazily by ensureAdapter and reused on every later call.
     */
    private var adapter: QuestionAdapter? = null

    override fun getViewModel(): BaseListViewModel<Questions> {
        return createViewModel()
    }

    override fun createAdapter(): BaseAskSearchAdapter<Questions> {
        return ensureAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected fun ensureAdapter(): QuestionAdapter {
        if (adapter == null) {
            // The path label is fixed when the adapter is first built; a tag takes precedence over
            // a column, so with both set the tag label is used.
            val path = if (!questionTag.isNullOrEmpty()) {
                "标签专栏搜索-只看问题"
            } else if (!columnId.isNullOrEmpty()) {
                "专栏搜索-只看问题"
            }else {
                "问答-搜索-问题"
            }
            // The cast holds when mListViewModel is the NormalListViewModel built by
            // createViewModel.
            adapter = QuestionAdapter(requireContext(), mEntrance, path, mListViewModel as NormalListViewModel<Questions>)
        }

        return adapter!!
    }

    protected fun createViewModel(): NormalListViewModel<Questions> {
        val factory = NormalListViewModel.Factory(HaloApp.getInstance().application, this)
        // ViewModelProviders scopes the model to this fragment, so repeated calls return the same
        // instance; the cast to the Questions type is unchecked.
        return ViewModelProviders.of(this, factory).get(NormalListViewModel::class.java) as NormalListViewModel<Questions>
    }

    override fun provideDataObservable(page: Int): Observable<List<Questions>>? {
        val api = RetrofitManager.getInstance(this.context).api
        // 直接返回给ListViewModel
        return when {
            // An empty key yields null, so no page is requested.
            TextUtils.isEmpty(searchKey) -> null
            // With tag "a" and column "b" both set, only question_tag=a and type=question are
            // sent, and the column is ignored; every branch passes the same sort string and page.
            !questionTag.isNullOrEmpty() -> {
                api.getAskSearchQuestion(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("question_tag", questionTag, "type", "question"),
                        "question_time:-1", page)
            }
            !columnId.isNullOrEmpty() -> {
                api.getAskSearchQuestion(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("column_id", columnId, "type", "question"),
                        "question_time:-1", page)
            }
            else -> {
                api.getAskSearchQuestion(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("type", "question"), "question_time:-1", page)
            }
        }
    }

    override fun isHeaderEnabled(): Boolean = false
}
