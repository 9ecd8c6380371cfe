/*
 * Builds the "newest" tab of a Q&A search. It mirrors the hottest tab but loads SearchNewestEntity
 * results through getAskSearchNewest. The base fragment asks this class for its view model, its
 * adapter and a paged request. A question tag takes precedence over a column id, and that single
 * choice decides both the path label passed to NewestAdapter and the filter pair sent with every
 * page.
 */
package com.gh.gamecenter.qa.search.newest

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.SearchNewestEntity
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.gh.gamecenter.qa.search.base.BaseAskSearchFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class NewestFragment : BaseAskSearchFragment() {
    override fun getListViewModel(): BaseListViewModel = createViewModel()

    override fun createAdapter(): BaseAskSearchAdapter<*> = ensureAdapter()

    private var adapter: NewestAdapter? = null

    /**
     * Builds the adapter once and then reuses it. The path label checks questionTag before
     * columnId. The cast requires mListViewModel to be the NormalListViewModel created by
     * createViewModel.
     */
    protected fun ensureAdapter(): NewestAdapter {
        if (adapter == null) {
            val path = when {
                !questionTag.isNullOrEmpty() -> "标签专栏搜索-最新回答"
                !columnId.isNullOrEmpty() -> "专栏搜索-最新回答" //专栏搜索
                else -> "问答-搜索-最新"
            }
            adapter = NewestAdapter(requireContext(), mEntrance, path, mListViewModel as NormalListViewModel<SearchNewestEntity>)
        }
        return adapter!!
    }

    /**
     * The view model is scoped to this fragment, so later lookups return the same instance. The
     * cast to SearchNewestEntity is unchecked because of erasure.
     */
    protected fun createViewModel(): NormalListViewModel<SearchNewestEntity> {
        val viewModelFactory = NormalListViewModel.Factory(HaloApp.getInstance().application, this)
        return ViewModelProviders.of(this, viewModelFactory).get(NormalListViewModel::class.java) as NormalListViewModel<SearchNewestEntity>
    }

    /**
     * An empty searchKey yields null and no request. Otherwise every branch sends the same sort
     * string and page, and only the filter pair varies: question_tag first, then column_id, else
     * an empty pair.
     */
    override fun provideDataObservable(page: Int): Observable<List<SearchNewestEntity>>? {
        val api = RetrofitManager.getInstance(context).api
        return if (TextUtils.isEmpty(searchKey)) {
            null
        } else {
            if (!questionTag.isNullOrEmpty()) {
                api.getAskSearchNewest(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("question_tag", questionTag), "answer_time:-1", page)
            } else {
                if (!columnId.isNullOrEmpty()) {
                    api.getAskSearchNewest(UserManager.getInstance().community.id, searchKey,
                            UrlFilterUtils.joinKeyValuePairs("column_id", columnId), "answer_time:-1", page)
                } else {
                    api.getAskSearchNewest(UserManager.getInstance().community.id, searchKey,
                            UrlFilterUtils.joinKeyValuePairs("", ""), "answer_time:-1", page)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
