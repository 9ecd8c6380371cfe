/*
 * Hosts a two-column grid of videos whose source is picked by the videoStyle argument. It lazily
 * creates one VideoViewModel and one VideoAdapter per fragment and copies the style into both. The
 * adapter dereferences the view model with !!, so createViewModel must run before
 * provideListAdapter. The last grid cell, the footer, spans the full width.
 */
package com.gh.gamecenter.collection

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.common.view.GridSpacingItemDecoration
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.entity.MyVideoEntity

class VideoFragment : ListFragment<MyVideoEntity, VideoViewModel>() {

    /**
     * These value strings are what the videoStyle argument carries and what the adapter and view
     * model compare against.
     */
    enum class VideoStyle(val value: String) {
        COLLECT("collect"), BROWSING_HISTORY("browsing_history");

        override fun toString(): String {
            return value
        }
    }

    private lateinit var mVideoStyle: String
    private var adapter: VideoAdapter? = null
    private var videoViewModel: VideoViewModel? = null

    override fun provideListAdapter(): ListAdapter<*> {
        return getOrCreateAdapter()
    }

    override fun createViewModel(): VideoViewModel {
        return getOrCreateViewModel()
    }

    protected fun getOrCreateAdapter(): VideoAdapter {
        if (adapter == null) {
            adapter = VideoAdapter(requireContext(), videoViewModel!!, mVideoStyle, mEntrance)
        }
        return adapter!!
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return GridSpacingItemDecoration(2, dpToPx(8f), false, dpToPx(8f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because getOrCreateViewModel and getOrCreateAdapter read this
        // lateinit field; a missing argument gives an empty string that matches neither style.
        mVideoStyle = arguments?.getString("videoStyle") ?: ""
        super.onCreate(savedInstanceState)

        // Side padding of 8 dp pairs with the 8 dp spacing given to the grid decoration.
        mListRv.setPadding(dpToPx(8f), 0, dpToPx(8f), 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The footer, at the last position, spans both columns; every video takes one.
                return if (position == adapter!!.itemCount - 1) {
                    2
                } else {
                    1
                }
            }
        })

        mListRv.layoutManager = gridLayoutManager
    }

    protected fun getOrCreateViewModel(): VideoViewModel {
        if (videoViewModel == null) {
            // Passing a null factory uses the default one, and the model is scoped to this
            // fragment.
            videoViewModel = ViewModelProviders.of(this, null).get(VideoViewModel::class.java)
        }

        // Reapplied on each call so the model always uses this fragment's style.
        videoViewModel?.videoStyle = mVideoStyle

        return videoViewModel!!
    }
}
