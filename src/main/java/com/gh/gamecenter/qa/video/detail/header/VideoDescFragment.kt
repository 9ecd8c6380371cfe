/*
 * Shows a list of video description items on a video detail screen, using two view models: the
 * activity-scoped VideoDetailViewModel, which holds the loaded video, and this fragment's
 * VideoDescViewModel, which holds the list. Setup waits until the fragment is first shown. When
 * the video loads, the list view model receives it and the list reloads; later changes to the
 * video, share count or update flag redraw only the first row. Share events trigger a delayed
 * share of the current video.
 */
package com.gh.gamecenter.qa.video.detail.header

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.util.BbsTracker
import com.gh.common.util.observeNonNull
import com.gh.common.util.ShareUtils
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.BaseListFragment
import com.gh.gamecenter.entity.ForumVideoEntity
import com.gh.gamecenter.entity.VideoDescItemEntity
import com.gh.gamecenter.eventbus.EBShare
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.video.detail.VideoDetailViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoDescFragment : BaseListFragment<VideoDescItemEntity, VideoDescViewModel>() {

    private lateinit var mVideoDetailViewModel: VideoDetailViewModel
    private var adapter: VideoDescAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_base
    }

    override fun onFragmentFirstVisible() {
        // getAdapter() passes this lateinit field to the adapter, so it is set before the base
        // setup runs.
        mVideoDetailViewModel = ViewModelProviders.of(requireActivity(), null).get(VideoDetailViewModel::class.java)

        super.onFragmentFirstVisible()
        // Pull-to-refresh is off, so the list reloads only when the video arrives.
        refreshLayout?.isEnabled = false
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Report the last fully visible item once scrolling stops
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val index = layoutManager.findLastCompletelyVisibleItemPosition()
                    BbsTracker.logIndex(index)
                }
            }
        })

        observeData()
    }

    private fun observeData() {
        mVideoDetailViewModel.getVideoLiveData().observeNonNull(this) {
            if (it.status == ResourceStatus.SUCCESS) {
                // The video is set before the list is rebuilt and reloaded, so both steps see it.
                mListViewModel.setVideo(it.data as ForumVideoEntity)
                mListViewModel.updateDescList(mListViewModel.listLiveData.value)
                loadingView?.visibility = View.GONE
                onRefresh()
            }
        }
        mVideoDetailViewModel.videoEntityLiveData.observe(this, Observer<ForumVideoEntity> {
            // The adapter is created lazily, so it may still be null; these observers rebind only
            // position 0.
            adapter?.notifyItemChanged(0)
        })

        mVideoDetailViewModel.shareCountLiveData.observe(this, Observer<Int> {
            adapter?.notifyItemChanged(0)
        })

        mListViewModel.getUpdateLiveData().observe(this, Observer<Boolean> {
            adapter?.notifyItemChanged(0)
        })
    }

    override fun getAdapter(): BaseListAdapter<*> {
        // Built once and reused, so every notify reaches the same adapter instance.
        if (adapter == null) {
            adapter =
                VideoDescAdapter(requireContext(), mVideoDetailViewModel, mListViewModel)
        }
        return adapter!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(share: EBShare?) {
        // The check runs 200 ms later, so visibility is judged when the share happens.
        postDelayedRunnable({
            if (share != null && share.shareEntrance == ShareUtils.ShareEntrance.video && isVisible) {
                mVideoDetailViewModel.share(mListViewModel.getVideo())
            }
        }, 200)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // Returning null adds no item decoration.
        return null
    }

    /**
     * No automatic first load; the first load comes from onRefresh() after the video loads.
     */
    override fun isAutoLoad(): Boolean {
        return false
    }
}
