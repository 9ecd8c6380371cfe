/*
 * Shows one user's excellent comments as a paged list with 8dp spacing between rows.
 * createViewModel builds the view model through its Factory and stores it in mViewModel.
 * getAdapter then passes that view model and the entrance to one cached adapter. Subclasses can
 * override initViewModel and createSpacingDecoration.
 */
package com.gh.gamecenter.personalhome.excellentcomments

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.dpToPx
import com.gh.common.view.SpacingItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.personalhome.rating.MyRating
import com.fenrovio.assistant.HaloApp

open class ExcellentCommentsFragment : ListFragment<MyRating, ExcellentCommentsViewModel>() {
    protected lateinit var mViewModel: ExcellentCommentsViewModel
    /**
     * This is cached so repeated getAdapter calls reuse one adapter and keep its expansion
     * state.
     */
    private var adapter: ExcellentCommentsAdapter? = null

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        return createSpacingDecoration()
    }

    override fun createViewModel(): ExcellentCommentsViewModel {
        return initViewModel()
    }

    /**
     * This must run before getAdapter, because mViewModel is lateinit and the adapter
     * needs it.
     */
    protected open fun initViewModel(): ExcellentCommentsViewModel {
        // When no "user_id" argument is given, the id of the currently logged-in user is used.
        mViewModel = ViewModelProviders.of(
            this, ExcellentCommentsViewModel.Factory(
                    HaloApp.getInstance().application,
                    arguments?.getString("user_id") ?: UserManager.getInstance().userId)
        )
            .get(ExcellentCommentsViewModel::class.java)
        return mViewModel
    }

    override fun getAdapter(): ExcellentCommentsAdapter {
        return adapter ?: ExcellentCommentsAdapter(requireContext(), mViewModel, mEntrance).also {
            adapter = it
        }
    }

    protected open fun createSpacingDecoration(): SpacingItemDecoration {
        // Only one spacing argument is not zero: 8dp converted to pixels.
        return SpacingItemDecoration(false, true, false, false, 0, 8F.dpToPx(), 0, 0)
    }
}
