/*
 * Hosts user search results by supplying a fragment-scoped UserViewModel, a cached UserAdapter and
 * the paged user request for the current key and filter. When the adapter sends a follow change to
 * the view model with a row position, the position published on positionLiveData is observed here
 * and only that row is redrawn. The filter order tag, then column, then none sets both the
 * adapter's path label and the request filter.
 */
package com.gh.gamecenter.qa.search.user

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.entity.FollowersOrFansEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.search.base.BaseAskSearchAdapter
import com.gh.gamecenter.qa.search.base.BaseAskSearchFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class UserFragment: BaseAskSearchFragment() {

    private var adapter: UserAdapter? = null

    override fun getViewModel(): BaseListViewModel<FollowersOrFansEntity> {
        return createViewModel()
    }

    override fun createAdapter(): BaseAskSearchAdapter<FollowersOrFansEntity> {
        return ensureAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (mListViewModel as UserViewModel).positionLiveData.observe(this, Observer {
            // Null positions, and updates that arrive before the adapter exists, are ignored. The
            // index must also be below itemCount: with 5 rows, position 5 is skipped rather than
            // notified.
            if (it != null) {
                adapter?.let { adapter ->
                    if (adapter.itemCount > it) {
                        adapter.notifyItemChanged(it)
                    }
                }
            }
        })
    }

    protected fun ensureAdapter(): UserAdapter {
        if (adapter == null) {
            // The label is fixed when the adapter is first built; a tag takes precedence over a
            // column.
            val path = if (!questionTag.isNullOrEmpty()) {
                "标签专栏搜索-用户"
            } else if (!columnId.isNullOrEmpty()) {
                "专栏搜索-用户"
            }else {
                "问答-搜索-用户"
            }
            adapter = UserAdapter(requireContext(), mEntrance, path, mListViewModel as UserViewModel)
        }

        return adapter!!
    }

    protected fun createViewModel(): UserViewModel {
        val factory = UserViewModel.Factory(HaloApp.getInstance().application, this)
        // The model is scoped to this fragment, so repeated calls return the same instance.
        return ViewModelProviders.of(this, factory).get(UserViewModel::class.java)
    }

    override fun provideDataObservable(page: Int): Observable<List<FollowersOrFansEntity>>? {
        val api = RetrofitManager.getInstance(this.context).api
        // 直接返回给ListViewModel
        return when {
            // An empty key gives null, so no page is requested; unlike question search, no sort
            // string is sent in any branch.
            TextUtils.isEmpty(searchKey) -> null
            !questionTag.isNullOrEmpty() -> {
                api.getAskSearchUser(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("question_tag", questionTag, "type", "user"), page)
            }
            !columnId.isNullOrEmpty() -> {
                api.getAskSearchUser(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("column_id", columnId, "type", "user"), page)
            }
            else -> {
                api.getAskSearchUser(UserManager.getInstance().community.id, searchKey,
                        UrlFilterUtils.joinKeyValuePairs("type", "user"), page)
            }
        }
    }

    override fun isHeaderEnabled(): Boolean = false
}
