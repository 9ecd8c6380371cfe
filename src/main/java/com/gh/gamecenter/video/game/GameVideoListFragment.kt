/*
 * Loads a game's videos page by page for the given gameId and sort arguments and shows them in a
 * two-column grid. The base ListFragment drives the work through createViewModel, getAdapter,
 * provideDataObservable and createItemDecoration. The adapter is built once and shares the
 * fragment's view model. The final grid position spans the full row.
 */
package com.gh.gamecenter.video.game

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPxFromApp
import com.gh.common.view.GridSpacingItemDecoration
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.DelegatingListViewModel
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

/**
 * One tab of a game's video list (GameVideoActivity): a two-column grid of the game's videos,
 * sorted by the "sort" argument.
 */
class GameVideoListFragment : ListFragment<MyVideoEntity, DelegatingListViewModel<MyVideoEntity>>() {

    /**
     * Created on the first getAdapter call, because it needs the context and the arguments. Later
     * calls return the same instance.
     */
    private var adapter: VideoGameAdapter? = null

    override fun getAdapter(): BaseListAdapter<*> {
        if (adapter == null) {
            // A missing gameId becomes an empty string for the adapter, while sort may stay null.
            adapter = VideoGameAdapter(requireContext(), viewModel, mEntrance, arguments?.getString("sort"), arguments?.getString("gameId") ?: "")
        }
        return adapter!!
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): DelegatingListViewModel<MyVideoEntity> {
        // The cast is unchecked because the provider is keyed by the raw DelegatingListViewModel
        // class.
        return ViewModelProviders.of(this, DelegatingListViewModel.DelegatingViewModelFactory(HaloApp.getInstance().application, this))
                .get(DelegatingListViewModel::class.java) as DelegatingListViewModel<MyVideoEntity>
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds 8dp of horizontal padding on both sides of the list, on top of the item
        // decoration's spacing.
        mListRv.setPadding(8F.dpToPxFromApp(), 0, 8F.dpToPxFromApp(), 0)
        mListRv.layoutManager = GridLayoutManager(requireContext(), 2).apply {
            // The last item (footer) spans the whole row
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Example: 10 videos plus the footer give an itemCount of 11. Position 10 then
                    // takes both columns, and positions 0 to 9 take one each.
                    return if (position == getAdapter().itemCount - 1) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
    }

    override fun provideDataObservable(type: Int): Observable<List<MyVideoEntity>> {
        // Sends the same gameId and sort the adapter received, and passes type from the base list
        // unchanged.
        return RetrofitManager.getInstance(requireContext()).api.getGameVideos(arguments?.getString("gameId"), arguments?.getString("sort"), type, 21)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // The span count of 2 must match the GridLayoutManager set in onViewCreated, or the
        // spacing will not line up with the columns.
        return GridSpacingItemDecoration(2, 8F.dpToPxFromApp(), false, 8F.dpToPxFromApp())
    }
}
