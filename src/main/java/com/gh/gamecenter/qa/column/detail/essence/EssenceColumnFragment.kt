/*
 * Shows the answer list for the essence tab of a column, where the column is either a single tag
 * or a tag group. createViewModel reads the fragment arguments and builds the view model through a
 * factory. createAdapter then reads that view model's tag or tag group to label the adapter, so
 * the view model must exist first. The adapter is built once, and the same cached instance is
 * handed out for syncing.
 */
package com.gh.gamecenter.qa.column.detail.essence

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.fenrovio.assistant.HaloApp

class EssenceColumnFragment : ListFragment<AnswerEntity, CommunityAnswerViewModel>() {

    private var adapter: CommunityAnswerListAdapter? = null

    private var specialColumn = SpecialColumn()

    /**
     * super runs first, so the list is visible after every finished load and every refresh,
     * whatever the base class set.
     */
    override fun onLoadDone() {
        super.onLoadDone()
        mListRv.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        super.onRefresh()
        mListRv.visibility = View.VISIBLE
    }

    /**
     * The null check means the labels are set only once, and later calls return the cached
     * adapter. For tag "A", the name is "A", the type is "标签专栏" and the path is "标签专栏-精华". With no
     * tag, the name comes from the tag group and the path is "专栏-精华".
     */
    override fun createAdapter(): CommunityAnswerListAdapter? {
        if (adapter == null) {
            specialColumn.tab = "精华"
            // Requires a tag or a tag group from the view model. With neither, the !! throws.
            specialColumn.name = mListViewModel.tag ?: mListViewModel.tagGroups!!.name
            val path: String
            if (mListViewModel.tag != null) {
                specialColumn.type = "标签专栏"
                path = "标签专栏-精华"
            } else {
                specialColumn.type = "社区专栏"
                path = "专栏-精华"
            }
            adapter = CommunityAnswerListAdapter(requireContext(), mEntrance, path, specialColumn)
        }
        return adapter
    }

    override fun createViewModel(): CommunityAnswerViewModel {
        val askTag = requireArguments().getString("askTag")
        var columnParam: Any? = askTag
        val askGroupTag = requireArguments().getParcelable<AskTagGroupsEntity?>("askColumnTag")
        val mApplication = HaloApp.getInstance().application
        // An empty askTag counts as absent, so the tag group from "askColumnTag" is passed
        // instead.
        if (askTag == null || askTag.isEmpty()) {
            columnParam = askGroupTag as Any
        }

        // A missing "communityData" argument falls back to a new CommunityEntity.
        val communityData = requireArguments().getParcelable<CommunityEntity?>("communityData") ?: CommunityEntity()

        return ViewModelProviders.of(this, CommunityAnswerViewModel.CommunityAnswerViewModelFactory(mApplication, columnParam, communityData)).get(CommunityAnswerViewModel::class.java)
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }
}
