package com.gh.gamecenter.personalhome.excellentcomments

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.dpToPx
import com.gh.common.view.SpacingItemDecoration
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.personalhome.rating.MyRating
import com.fenrovio.assistant.HaloApp

open class ExcellentCommentsFragment : ListFragment() {
    protected lateinit var mViewModel: ExcellentCommentsViewModel
    /**
     * This is cached so repeated provideListAdapter calls reuse one adapter and keep its expansion
     * state.
     */
    private var adapter: ExcellentCommentsAdapter? = null

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return createSpacingDecoration()
    }

    override fun provideListViewModel(): BaseListViewModel? {
        return initViewModel()
    }

    /**
     * This must run before provideListAdapter, because mViewModel is lateinit and the adapter
     * needs it.
     */
    protected open fun initViewModel(): ExcellentCommentsViewModel {
        mViewModel = ViewModelProviders.of(
            this, ExcellentCommentsViewModel.Factory(
                    HaloApp.getInstance().application,
                    arguments?.getString("user_id") ?: UserManager.getInstance().userId)
        )
            .get(ExcellentCommentsViewModel::class.java)
        return mViewModel
    }

    override fun provideListAdapter(): ListAdapter<MyRating> {
        // requireContext throws if the fragment is not attached.
        return adapter ?: ExcellentCommentsAdapter(requireContext(), mViewModel, mEntrance).also {
            adapter = it
        }
    }

    protected open fun createSpacingDecoration(): SpacingItemDecoration {
        // This adds 8dp of top spacing between items, with none above the first.
        return SpacingItemDecoration(notDecorateTheFirstItem = true, top = 8F.dpToPx())
    }
}
