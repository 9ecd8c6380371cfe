/*
 * Hosts the paged list of column entries by wiring ListFragment to a RecommendsViewModel and a
 * RecommendsAdapter. The view model is built from fragment arguments. A non-empty "askTag" string
 * selects tag mode; otherwise the "askColumnTag" parcelable is required, and "communityData" is
 * always required. The adapter is built once and cached, and its path and specialColumn type
 * depend on whether the view model holds a tag. createAdapter reads mListViewModel, so the view
 * model must exist before the adapter is first requested.
 */
package com.gh.gamecenter.qa.column.detail.recommends

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.fenrovio.assistant.HaloApp

class RecommendsFragment : ListFragment() {

    private var adapter: RecommendsAdapter? = null
    private var viewCache: HashMap<Int, View>? = null
    private val specialColumn = SpecialColumn()

    override fun getAdapter(): ListAdapter<*> {
        return createAdapter()
    }

    override fun getViewModel(): BaseListViewModel {
        return createViewModel()
    }

    protected fun createAdapter(): RecommendsAdapter {
        // Only the first call builds the adapter; later calls return the cached instance.
        adapter ?: kotlin.run {
            specialColumn.tab = "精华"

            // In column mode askTagGroup must be non-null, which holds only when the view model
            // was created with an AskTagGroupsEntity.
            val name = (mListViewModel as RecommendsViewModel).tag ?: (mListViewModel as RecommendsViewModel).askTagGroup!!.name
            specialColumn.name = name

            var path = ""
            if ((mListViewModel as RecommendsViewModel).tag != null) {
                path = "标签专栏-精华"
                specialColumn.type = "标签专栏"
            } else {
                path = "专栏-精华"
                specialColumn.type = "社区专栏"
            }

            adapter = RecommendsAdapter(requireContext(), mEntrance, path, specialColumn)
        }
        return adapter!!
    }

    protected fun createViewModel(): RecommendsViewModel {
        val tag = requireArguments().getString("askTag")
        val askColumnTag = requireArguments().getParcelable<AskTagGroupsEntity>("askColumnTag")
        // Either the string or the parcelable is passed as Any, and the view model's init sorts it
        // by type.
        val factory = RecommendsViewModel.Factory(HaloApp.getInstance().application, if (tag.isNullOrEmpty()) askColumnTag!! else tag, requireArguments().getParcelable<CommunityEntity>("communityData")!!)
        // If this fragment already has a RecommendsViewModel, that instance is returned and the
        // factory arguments are not used.
        return ViewModelProviders.of(this, factory).get(RecommendsViewModel::class.java)
    }

    override fun onDataLoaded() {
        super.onDataLoaded()
        mListRv.visibility = View.VISIBLE
    }

    override fun onDataEmpty() {
        super.onDataEmpty()
        // The list stays visible even when the result is empty.
        mListRv.visibility = View.VISIBLE
    }

    override fun getRecyclerAdapter(): RecyclerView.Adapter<*>? {
        // Returns null until createAdapter has run.
        return adapter
    }

    override fun isPagingEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    /**
     * 清除所有缓存视图
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
