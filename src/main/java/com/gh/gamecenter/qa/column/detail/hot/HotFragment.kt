/*
 * A load-more list screen for a column's hot entries. It builds a HotViewModel from the fragment
 * arguments, either a tag string or a tag-group entity plus the community. It then creates one
 * HotAdapter, which is labelled with column info taken from that model.
 */
package com.gh.gamecenter.qa.column.detail.hot

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.fenrovio.assistant.HaloApp
import androidx.lifecycle.ViewModelProviders

class HotFragment : ListFragment() {
    private var adapter: HotAdapter? = null
    private var specialColumn: SpecialColumn = SpecialColumn()
    override fun getListAdapter(): ListAdapter<*> {
        return hotAdapter
    }

    override fun getListViewModel(): BaseListViewModel {
        return createViewModel()
    }

    /**
     * The adapter is built on first access and then cached. It casts and reads mListViewModel, so
     * the view model must already be set when this is first read.
     */
    protected val hotAdapter: HotAdapter
        protected get() {
            if (adapter == null) {
                // A tag name takes priority; without a tag, the tag group's name is used and the
                // group must be non-null.
                specialColumn.name = (mListViewModel as HotViewModel).tag ?: (mListViewModel as HotViewModel).askTagGroups!!.name
                specialColumn.tab = "热门"
                val path: String
                // The same tag check picks both the column type and the path string, so the two
                // always agree.
                if ((mListViewModel as HotViewModel).tag != null) {
                    specialColumn.type = "标签专栏"
                    path = "标签专栏-热门"
                } else {
                    specialColumn.type = "社区专栏"
                    path = "专栏-热门"
                }
                adapter = HotAdapter(requireContext(), mEntrance, path, specialColumn)
            }
            return adapter!!
        }
    /**
     * A non-empty "askTag" argument wins. A null or empty one falls back to the "askColumnTag"
     * parcelable, which must then exist. "communityData" is always required.
     */
    protected fun createViewModel(): HotViewModel {
        val tag = requireArguments().getString("askTag")
        val model = requireArguments().getParcelable<AskTagGroupsEntity>(
            "askColumnTag"
        )
        // The factory is needed because HotViewModel takes constructor arguments, and the provider
        // keeps one instance per fragment.
        return ViewModelProviders.of(
            this,
            HotViewModel.Factory(
                HaloApp.getInstance()
                    .application,
                if (tag.isNullOrEmpty()) model!! else tag!!,
                requireArguments().getParcelable<CommunityEntity>(
                    "communityData"
                )!!
            )
        )[HotViewModel::class.java]
    }

    override fun onShowContent() {
        super.onShowContent()
        // The list is made visible after the base handling, in the empty state as well as with
        // content.
        mListRv.visibility = View.VISIBLE
    }

    override fun onShowEmpty() {
        super.onShowEmpty()
        mListRv.visibility = View.VISIBLE
    }

    override fun getRecyclerAdapter(): RecyclerView.Adapter<*>? {
        // This returns the cached field, which stays null until hotAdapter has been read at least
        // once.
        return adapter
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }
}
