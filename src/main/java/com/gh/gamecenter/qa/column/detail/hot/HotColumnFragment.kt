/*
 * Builds the view model from fragment arguments, then builds an answer adapter labeled from that
 * view model. It mirrors EssenceColumnFragment, but uses AnswerListViewModel and
 * AnswerListAdapter. createViewModel must run before createAdapter, because the labels are read
 * from mListViewModel. The adapter is created once, and the cached instance also serves as the
 * sync adapter.
 */
package com.gh.gamecenter.qa.column.detail.hot

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.SpecialColumn
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity
import com.fenrovio.assistant.HaloApp

/**
 * Answer list for the hot tab of a column. The column is either a single tag or a tag group, taken
 * from the view model (its tag or tag group).
 */
class HotColumnFragment : ListFragment<AnswerEntity, AnswerListViewModel>() {

    /**
     * Null until the first createAdapter call. provideSyncAdapter returns this field as is, so it
     * gives null before then.
     */
    private var adapter: AnswerListAdapter? = null


    private var specialColumn = SpecialColumn()


    /**
     * super runs first, so the list is shown after each load and each refresh.
     */
    override fun onLoadDone() {
        super.onLoadDone()
        mListRv.visibility = View.VISIBLE
    }

    override fun onRefresh() {
        super.onRefresh()
        mListRv.visibility = View.VISIBLE
    }

    override fun createAdapter(): AnswerListAdapter? {
        if (adapter == null) {
            // Precondition: either mListViewModel.tag or getTagGroup() is non-null. If
            // neither is set, the !! throws.
            specialColumn.name = mListViewModel.tag ?: mListViewModel.tagGroups!!.name
            specialColumn.tab = "热门"
            val path: String
            // For example, tag "B" gives type "标签专栏" and path "标签专栏-热门". With no tag, the tag
            // group's name is used and the path is "专栏-热门".
            if (mListViewModel.tag != null) {
                specialColumn.type = "标签专栏"
                path = "标签专栏-热门"
            } else {
                specialColumn.type = "社区专栏"
                path = "专栏-热门"
            }
            adapter = AnswerListAdapter(requireContext(), mEntrance, path, specialColumn)
        }
        return adapter
    }

    override fun createViewModel(): AnswerListViewModel {
        val askTag = requireArguments().getString("askTag")
        var columnParam: Any? = askTag
        val askGroupTag = requireArguments().getParcelable<AskTagGroupsEntity?>("askColumnTag")

        val mApplication = HaloApp.getInstance().application
        // A non-empty askTag is passed to the factory. Otherwise the parcelable from
        // "askColumnTag" is passed.
        if (askTag == null || askTag.isEmpty()) {
            columnParam = askGroupTag as Any
        }

        // A missing "communityData" argument becomes a new CommunityEntity, so the factory never
        // receives null for it.
        val communityData = requireArguments().getParcelable<CommunityEntity?>("communityData") ?: CommunityEntity()
        // ViewModelProviders returns the instance already held for this fragment if there is one,
        // so the factory is used only the first time.
        return ViewModelProviders.of(this, AnswerListViewModel.AnswerListViewModelFactory(mApplication, columnParam, communityData)).get(AnswerListViewModel::class.java)
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }
}
