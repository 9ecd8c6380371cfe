/*
 * Shows the community's hottest answers for a search key as a paged list. The base
 * SearchListFragment gets its view model from createViewModel, its adapter from
 * provideSearchAdapter and one Observable per page from provideDataObservable. Each request is
 * narrowed by questionTag first, then columnId, and otherwise covers the whole community.
 */
package com.gh.gamecenter.qa.search.hottest

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.MapUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.SearchHottestEntity
import com.gh.gamecenter.qa.search.base.SearchListFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
class HottestSearchFragment : SearchListFragment<SearchHottestEntity, NormalListViewModel<SearchHottestEntity>>() {

    private var adapter: HottestSearchAdapter? = null

    override fun createViewModel(): NormalListViewModel<SearchHottestEntity> {
        // Scoped to this fragment. The class literal has no type argument, so the result needs an
        // unchecked cast to the answer-entity type.
        return ViewModelProviders.of(this, com.gh.gamecenter.baselist.DelegatingListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().asApplication(), this@HottestSearchFragment)).get(NormalListViewModel::class.java) as NormalListViewModel<SearchHottestEntity>
    }

    override fun provideSearchAdapter(): HottestSearchAdapter {

            // The adapter is built once and then reused. Its entrance label therefore keeps the
            // questionTag and columnId values from the first call, even if they change later.
            if (adapter == null) {
                // If both questionTag and columnId are set, questionTag wins, matching the filter
                // order in provideDataObservable.
                val entrance: String = when {
                    !questionTag.isNullOrEmpty() -> "标签专栏搜索-最热回答"
                    !columnId.isNullOrEmpty() -> "专栏搜索-最热回答"
                    else -> "问答-搜索-最热"
                }
                adapter = HottestSearchAdapter(requireContext(), mEntrance, entrance, mListViewModel)
            }

            return adapter!!
        }

    override fun provideDataObservable(page: Int): Observable<List<SearchHottestEntity>>? {

        val api = RetrofitManager.getInstance(context).api

        // With an empty or null search key, null comes back and no API call is built.
        if (TextUtils.isEmpty(searchKey)) {
            return null
        }

        return when {
            !questionTag.isNullOrEmpty() -> {
                api.searchCommunityHottest(UserManager.getInstance().community.id, searchKey, MapUtils.of("question_tag", questionTag), "answer_vote:-1", page)
            }
            !columnId.isNullOrEmpty() -> {
                api.searchCommunityHottest(UserManager.getInstance().community.id, searchKey, MapUtils.of("column_id", columnId), "answer_vote:-1", page)
            }
            else -> {
                api.searchCommunityHottest(UserManager.getInstance().community.id, searchKey, MapUtils.of("", ""), "answer_vote:-1", page)
            }
        }
    }
}
