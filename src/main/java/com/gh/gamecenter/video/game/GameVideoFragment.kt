/*
 * Hosts the paged video list for one game in a two-column grid, with paging and loading supplied
 * by ListFragment. The base asks this class for its adapter, view model and per-page data source.
 * Each page request fetches 21 videos for the gameId and sort read from the fragment arguments.
 * The adapter is cached so the span lookup can read its item count, letting the footer row fill
 * the full width.
 */
package com.gh.gamecenter.video.game

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.dpToPx
import com.gh.common.view.GridSpacingItemDecoration
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.DelegatingListViewModel
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

import io.reactivex.Observable

class GameVideoFragment : ListFragment() {
    private var adapter: GameVideoAdapter? = null

    override fun provideListAdapter(): ListAdapter<*> {
        return createAdapter()
    }

    override fun provideListViewModel(): BaseListViewModel<*> {
        return createViewModel()
    }

    /**
     * The adapter is built once and reused. This needs mListViewModel and mEntrance to be set
     * already, or the cast or the !! throws. A missing gameId becomes an empty string, while sort
     * stays nullable.
     */
    protected fun createAdapter(): GameVideoAdapter {
        if (adapter == null) {
            adapter = GameVideoAdapter(requireContext(), mListViewModel as NormalListViewModel<MyVideoEntity>, mEntrance!!, arguments?.getString("sort"), arguments?.getString("gameId") ?: "")
        }
        return adapter!!
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Two columns with 8dp spacing, converted to pixels.
        return GridSpacingItemDecoration(2, 8F.dpToPx(), false, 8F.dpToPx())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListRv.setPadding(8F.dpToPx(),0,8F.dpToPx(),0)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        // The last position is the footer, so it spans both columns. For example, 4 videos give
        // itemCount 5, and position 4 gets span 2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == adapter!!.itemCount - 1) {
                    2
                } else 1
            }
        }
        mListRv.layoutManager = layoutManager
    }

    protected fun createViewModel(): NormalListViewModel<MyVideoEntity> {
        // The cast to MyVideoEntity is unchecked, because generic types are erased at runtime.
        return ViewModelProviders.of(this, NormalListViewModel.Factory(HaloApp.getInstance().application, this)).get(NormalListViewModel::class.java) as NormalListViewModel<MyVideoEntity>
    }

    override fun provideDataObservable(page: Int): Observable<List<MyVideoEntity>> {
        // The page size is fixed at 21.
        return RetrofitManager.getInstance(requireContext()).api.getGameVideos(arguments?.getString("gameId"), arguments?.getString("sort"), page, 21)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
