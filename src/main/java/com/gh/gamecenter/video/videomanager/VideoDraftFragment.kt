/*
 * Hosts the draft list on top of ListFragment by supplying a lazily created VideoDraftAdapter, a
 * linear layout manager and an 8dp spacing decoration. It reloads the list when a matching
 * activity result arrives.
 */
package com.gh.gamecenter.video.videomanager

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.dpToPx
import com.gh.common.view.FixLinearLayoutManager
import com.gh.common.view.GridSpacingItemDecoration
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.VideoDraftEntity

/**
 * 视频投稿－草稿箱
 */

class VideoDraftFragment : ListFragment<VideoDraftEntity, VideoDraftViewModel>() {

    /**
     * Kept so that every getAdapter call returns the same adapter instance.
     */
    private var adapter: VideoDraftAdapter? = null

    override fun getAdapter(): ListAdapter<VideoDraftEntity> {
        return getOrCreateAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes for request 113 with result 117, or for any request with result 118. For
        // example, request 113 with result 118 refreshes, and request 113 with result 0 does not.
        if ((requestCode == 113 &&  resultCode == 117) || resultCode == 118) {
            onRefresh()
        }

    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return GridSpacingItemDecoration(1, 0, false, dpToPx(8f))
    }

    protected fun getOrCreateAdapter(): VideoDraftAdapter {
        if (adapter == null) {
            // requireContext needs the fragment to be attached. The cast assumes the base class
            // created a VideoDraftViewModel.
            adapter = VideoDraftAdapter(requireContext(), mListViewModel as VideoDraftViewModel, mEntrance)
        }
        return adapter!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the layout manager after the base class has set up mListRv.
        mListRv.layoutManager = FixLinearLayoutManager(requireContext())
    }
}
