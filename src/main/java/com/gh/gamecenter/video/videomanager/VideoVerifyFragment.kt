/*
 * Hosts the uploaded-video list on ListFragment's paging and refresh machinery, using a vertical
 * linear layout and a cached VideoVerifyAdapter. When a result with code 117 comes back to the
 * fragment, the list reloads from the first page.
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
import com.gh.gamecenter.entity.VideoEntity

class VideoVerifyFragment : ListFragment<VideoEntity, VideoVerifyViewModel>() {

    /**
     * The adapter is cached so that every call to getAdapter returns the same instance.
     */
    private var mAdapter: VideoVerifyAdapter? = null


    override fun getAdapter(): ListAdapter<VideoEntity> {
        return getOrCreateAdapter()
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        // One column with 8dp spacing.
        return GridSpacingItemDecoration(1, 0, false, dpToPx(8f))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set after super.onViewCreated, which is the point where mListRv is
        // available to the code here.
        val linearLayoutManager = FixLinearLayoutManager(requireContext())
        mListRv.layoutManager = linearLayoutManager
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any request that finishes with 117 triggers a
        // refresh.
        if (resultCode == 117) {
            onLoadRefresh()
        }
    }

    protected fun getOrCreateAdapter(): VideoVerifyAdapter {
        if (mAdapter == null) {
            // This requires mListViewModel to actually be a VideoVerifyViewModel; any other type
            // makes the cast throw.
            mAdapter = VideoVerifyAdapter(requireContext(), mListViewModel as VideoVerifyViewModel, mEntrance)
        }
        return mAdapter!!
    }
}
