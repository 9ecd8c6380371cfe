/*
 * Hosts the history game list on top of ListFragment by supplying its adapter, view model and
 * layout, and shows a skeleton placeholder while loading. The adapter is built once and cached.
 * Its constructor casts mListViewModel, so the view model from createViewModel must already be
 * set. Subclasses can override getHistoryAdapter and getHistoryViewModel to change either part.
 */
package com.gh.gamecenter.history

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.ethanhua.skeleton.Skeleton
import com.ghyx.game.R
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.GameEntity
import kotterknife.bindView

open class HistoryGameListFragment : ListFragment<GameEntity, HistoryGameListViewModel>() {
    private val mListSkeleton: View by bindView(R.id.list_skeleton)
    private var adapter: HistoryGameListAdapter? = null

    override fun provideListAdapter(): ListAdapter<GameEntity> {
        return getHistoryAdapter() as ListAdapter<GameEntity>
    }

    override fun createViewModel(): HistoryGameListViewModel {
        return getHistoryViewModel()
    }

    protected open fun getHistoryAdapter(): HistoryGameListAdapter {
        if (adapter == null) {
            // Created on first call only; later calls return the same instance, so the view model
            // it captured stays fixed.
            adapter = HistoryGameListAdapter(requireContext(), mListViewModel as HistoryGameListViewModel)
        }
        return adapter as HistoryGameListAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the fragment_subject_skeleton layout into list_skeleton, with shimmer turned off,
        // and hands it to the base class as loadingView.
        loadingView = Skeleton.bind(mListSkeleton).shimmer(false)
                .load(com.ghyx.game.R.layout.fragment_subject_skeleton)
                .show()
    }

    protected open fun getHistoryViewModel(): HistoryGameListViewModel{
        // A null factory makes ViewModelProviders use its default factory, with the view model
        // scoped to this fragment.
        return ViewModelProviders.of(this, null).get(HistoryGameListViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        // This layout must contain list_skeleton, or the bindView lookup in onViewCreated fails.
        return com.ghyx.game.R.layout.fragment_list_base_skeleton
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
