/*
 * Hosts the unanswered-questions list of one community column on ListFragment, with auto-loading
 * on. createViewModel builds an UnansweredViewModel from the fragment arguments. createAdapter
 * reads that view model's tag to fill in the SpecialColumn and choose the path, then builds the
 * adapter once and caches it in mAdapter. Because createAdapter casts mListViewModel, the view
 * model must exist before the adapter is requested.
 */
package com.gh.gamecenter.qa.column.detail.unanswered

import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.fenrovio.assistant.HaloApp

class UnansweredFragment : ListFragment() {

    private var mAdapter: UnansweredAdapter? = null

    private val specialColumn = SpecialColumn()

    override fun isAutoLoadEnabled(): Boolean {
        return true
    }

    override fun getRecyclerAdapter(): RecyclerView.Adapter<*>? {
        return getAdapter()
    }

    /**
     * Each call reruns createAdapter, which refreshes specialColumn's tab and name but returns the
     * cached adapter after the first call.
     */
    override fun getListAdapter(): ListAdapter<*>? {
        return createAdapter()
    }

    override fun getViewModel(): UnansweredViewModel? {
        return createViewModel()
    }

    protected fun createAdapter(): UnansweredAdapter {
        specialColumn.tab = "待回答"
        // Uses the tag string if present, otherwise the column tag entity's name. If neither is
        // set, the non-null assertion throws.
        specialColumn.name = (mListViewModel as UnansweredViewModel).tag ?: (mListViewModel as UnansweredViewModel).askColumnTag!!.name
        var adapter = mAdapter
        if (adapter == null) {
            var path: String
            // Type and path are chosen only on first creation. The adapter holds this same
            // specialColumn object, so later name updates still reach it.
            if ((mListViewModel as UnansweredViewModel).tag != null) {
                specialColumn.type = "标签专栏"
                path = "标签专栏-待回答"
            } else {
                specialColumn.type = "社区专栏"
                path = "专栏-待回答"
            }
            adapter = UnansweredAdapter(context!!, mEntrance, path, specialColumn)
            mAdapter = adapter
        }
        return adapter
    }

    protected fun createViewModel(): UnansweredViewModel {
        val tag = requireArguments().getString("askTag")

        val questionTag = requireArguments().getParcelable<AskTagGroupsEntity>("askColumnTag")
        // Without a tag string the column tag entity is used instead
        val data: Any = if (tag.isNullOrEmpty()) questionTag!! else tag

        val viewModelFactory = UnansweredViewModel.Factory(HaloApp.getInstance().application, data,
                requireArguments().getParcelable<CommunityEntity>("communityData") as CommunityEntity)

        // The model is scoped to this fragment, so the factory runs only when no model exists yet.
        return ViewModelProviders.of(this, viewModelFactory).get(UnansweredViewModel::class.java)
    }

    override fun onLoadSuccess() {
        super.onLoadSuccess()

        // Keeps the list shown after every load, including an empty result.
        mListRv.visibility = View.VISIBLE
    }

    override fun onLoadEmpty() {
        super.onLoadEmpty()

        mListRv.visibility = View.VISIBLE
    }

    protected fun getAdapter(): UnansweredAdapter? {
        return mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
