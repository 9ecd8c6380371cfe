/*
 * Lists the newest answers for a search key within the user's community, page by page. The base
 * SearchListFragment wires together the view model, the lazily created adapter and the per-page
 * Observable from the three overrides. A tag, a column or neither decides both the adapter's
 * entrance label and the request filter.
 */
package com.gh.gamecenter.qa.search.newest

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.MapUtils
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.qa.entity.SearchNewestEntity
import com.gh.gamecenter.qa.search.base.SearchListFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
class NewestSearchFragment : SearchListFragment<SearchNewestEntity, NormalListViewModel<SearchNewestEntity>>() {

    private var adapter: SearchNewestAdapter? = null

    override fun createViewModel(): NormalListViewModel<SearchNewestEntity> {
        // Uses this fragment as the ViewModel scope, plus a factory that receives the app and this
        // fragment. The unchecked cast only restores the erased element type.
        return ViewModelProviders.of(this, com.gh.gamecenter.baselist.DelegatingListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().asApplication(), this@NewestSearchFragment)).get(NormalListViewModel::class.java) as NormalListViewModel<SearchNewestEntity>
    }

    override fun provideSearchAdapter(): SearchNewestAdapter {

            // Created on first request and cached in the field. The entrance label is fixed at
            // that moment.
            if (adapter == null) {
                // A non-empty question tag is checked before the column id, so a tag search never
                // reports the column label.
                val entrance = when {
                    !questionTag.isNullOrEmpty() -> "标签专栏搜索-最新回答"
                    !columnId.isNullOrEmpty() -> "专栏搜索-最新回答"
                    else -> "问答-搜索-最新"
                }
                adapter = SearchNewestAdapter(requireContext(), mEntrance, entrance, mListViewModel)
            }

            return adapter!!
        }

    override fun provideDataObservable(page: Int): Observable<List<SearchNewestEntity>>? {

        val api = RetrofitManager.getInstance(context).api

        // Returns null before touching the API when there is nothing to search for.
        if (TextUtils.isEmpty(searchKey)) {
            return null
        }

        // Each branch differs only in its filter map. Community id, key, the fixed
        // "answer_time:-1" string and page are passed unchanged.
        return when {
            !questionTag.isNullOrEmpty() -> {
                api.searchCommunityNewest(UserManager.getInstance().community.id, searchKey, MapUtils.of("question_tag", questionTag), "answer_time:-1", page)
            }
            !columnId.isNullOrEmpty() -> {
                api.searchCommunityNewest(UserManager.getInstance().community.id, searchKey, MapUtils.of("column_id", columnId), "answer_time:-1", page)
            }
            else -> {
                api.searchCommunityNewest(UserManager.getInstance().community.id, searchKey, MapUtils.of("", ""), "answer_time:-1", page)
            }
        }
    }
}
