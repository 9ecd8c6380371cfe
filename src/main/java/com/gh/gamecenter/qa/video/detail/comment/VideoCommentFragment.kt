/*
 * Shows the comment list of a forum video post, with oldest and latest sort tabs and a total
 * comment count. The list's VideoCommentViewModel is built from the videoId and bbs_id arguments,
 * while an activity-scoped VideoDetailViewModel supplies the video and receives every count change
 * made here. Loading waits until the fragment is first visible, when a successful video result
 * sets the entity, shows the count and refreshes. Comments are written in CommentActivity under
 * request code 8123, and an OK result raises the count, reloads the list and saves sync data.
 */
package com.gh.gamecenter.qa.video.detail.comment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.BbsTracker
import com.gh.common.util.getAppColor
import com.gh.common.util.observeNonNull
import com.gh.common.util.runIfAuditPassed
import com.gh.common.view.CustomDividerItemDecoration
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.BaseListFragment
import com.gh.gamecenter.baselist.LoadType
import android.widget.TextView
import com.gh.gamecenter.resource.ResourceStatus
import com.gh.gamecenter.qa.article.detail.CommentItem
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.comment.base.BaseCommentViewModel
import com.gh.gamecenter.qa.video.detail.VideoDetailViewModel
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

class VideoCommentFragment: BaseListFragment<CommentItem, VideoCommentViewModel>() {

    /** The views of fragment_video_comment_list above the list (no data binding for this layout). */
    class Views(root: View) {
        val filterOldestTv: TextView = root.findViewById(R.id.filterOldestTv)
        val filterLatestTv: TextView = root.findViewById(R.id.filterLatestTv)
        val allCommentCountTv: TextView = root.findViewById(R.id.allCommentCountTv)
    }

    lateinit var mBinding: Views

    /**
     * Created lazily by getAdapter, so provideSyncAdapter returns null until getAdapter has run.
     */
    private var commentAdapter: VideoCommentAdapter? = null
    lateinit var mVideoDetailViewModel: VideoDetailViewModel
    private var videoId: String = ""
    private var bbsId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_comment_list
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        // getDrawable can return null, and the !! below would then throw, so this divider resource
        // must exist.
        val ddw = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16)
        val itemDecoration = CustomDividerItemDecoration(requireContext(), false, false, true, false)
        itemDecoration.setDrawable(ddw!!)

        return itemDecoration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These are set before super.onCreate runs; a missing argument leaves an empty string,
        // which the view model factory and the sync key then receive.
        videoId = arguments?.getString("videoId") ?: ""
        bbsId = arguments?.getString("bbs_id") ?: ""

        super.onCreate(savedInstanceState)
    }

    override fun onFragmentFirstVisible() {
        val key = ""
        // key is always empty, so the keyless activity-scoped instance is used.
        mVideoDetailViewModel = if (key.isEmpty()) {
            ViewModelProviders.of(requireActivity(), null).get(VideoDetailViewModel::class.java)
        } else {
            ViewModelProviders.of(requireActivity(), null).get(key, VideoDetailViewModel::class.java)
        }

        super.onFragmentFirstVisible()
        // Swipe refresh is disabled; reloads here come from the video result and from
        // onActivityResult.
        refreshLayout?.isEnabled = false

        // Each tab sets the sort type first, because updateFilterTabs recolors both tabs from the
        // model's current sortType.
        mBinding.filterOldestTv.setOnClickListener {
            (mListViewModel as VideoCommentViewModel).setSortType(BaseCommentViewModel.SortType.OLDEST)
            updateFilterTabs()
        }

        mBinding.filterLatestTv.setOnClickListener {
            (mListViewModel as VideoCommentViewModel).setSortType(BaseCommentViewModel.SortType.LATEST)
            updateFilterTabs()
        }

        observeData()
    }

    private fun observeData() {
        mVideoDetailViewModel.videoLiveData.observeNonNull(this) {
            // Only SUCCESS is handled; other states leave the list as it is. The count is read
            // back from the list model after setVideoEntity stores it.
            if (it.status == ResourceStatus.SUCCESS) {
                (mListViewModel as VideoCommentViewModel).setVideoEntity(it.data!!)

                mBinding.allCommentCountTv.text = (mListViewModel as VideoCommentViewModel).videoEntity?.count?.comment.toString()
                onRefresh()
            }
        }
        // The postValue calls in this fragment also reach this observer, which then stores the
        // same entity again; it updates the count without reloading the list.
        mVideoDetailViewModel.videoEntityLiveData.observeNonNull(this) {
            (mListViewModel as VideoCommentViewModel).setVideoEntity(it)
            mBinding.allCommentCountTv.text = it.count.comment.toString()
        }

        (mListViewModel as VideoCommentViewModel).commentDeletedLiveData.observeNonNull(this) {
            // The shown count is taken from the list model's entity, which is then posted so other
            // observers of videoEntityLiveData get it too.
            mBinding.allCommentCountTv.text = (mListViewModel as VideoCommentViewModel).videoEntity?.count?.comment.toString()

            mVideoDetailViewModel.videoEntityLiveData.postValue((mListViewModel as VideoCommentViewModel).videoEntity)
        }
    }

    override fun showListContent() {
        if (noConnectionView != null) {
            noConnectionView?.visibility = View.GONE
        }
        if (noDataView != null) {
            noDataView?.visibility = View.GONE
        }
        if (loadingView != null) {
            loadingView?.visibility = View.GONE
        }

        mListRv.visibility = View.VISIBLE
        hideRefreshing()

        // Scroll list to first position
        mListRv.postDelayed({ mListRv.scrollToPosition(0) }, 50)

        // After getLoadDelay, a list with fewer items than getMinListSize, for example 3 against a
        // minimum of 10, calls onFillRequired to load more.
        mListRv.postDelayed({
            if (getAdapter().itemCount < getMinListSize()) {
                onFillRequired()
            }
        }, getLoadDelay().toLong())
    }

    /**
     * An empty result also hides noDataView and keeps the list visible, leaving any empty state to
     * the adapter's rows.
     */
    override fun showEmpty() {
        setLoadingIndicator(false)

        if (noConnectionView != null) {
            noConnectionView?.visibility = View.GONE
        }
        if (noDataView != null) {
            noDataView?.visibility = View.GONE
        }
        if (loadingView != null) {
            loadingView?.visibility = View.GONE
        }

        mListRv.visibility = View.VISIBLE
        hideRefreshing()
    }

    override fun showLoading() {
        setLoadingIndicator(true)
    }

    override fun getAdapter(): BaseListAdapter<CommentItem> {
        if (commentAdapter == null) {
            commentAdapter = VideoCommentAdapter(requireContext(), mListViewModel as VideoCommentViewModel, mEntrance)
        }

        return commentAdapter!!
    }

    override fun provideSyncAdapter(): VideoCommentAdapter? {
        return commentAdapter
    }

    override fun createViewModel(): VideoCommentViewModel {
        return ViewModelProviders.of(this, VideoCommentViewModel.Factory(videoId, bbsId)).get(VideoCommentViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result that carries data under request code 8123, the code openCommentInput
        // starts with, counts as a new comment.
        if (data == null || resultCode != Activity.RESULT_OK || requestCode != 8123) {
            return
        }

        (mListViewModel as VideoCommentViewModel).videoEntity?.let {
            // With no entity nothing happens; otherwise a count of 5 becomes 6, and that value is
            // shown, posted to the shared model and saved for sync.
            it.count.comment += 1

            mBinding.allCommentCountTv.text = it.count.comment.toString()
            mVideoDetailViewModel.videoEntityLiveData.postValue(it)

            mListViewModel.load(LoadType.REFRESH)

            SyncPageRepository.saveSyncData(SyncDataEntity(videoId, "ARTICLE_COMMENT_COUNT", it.count.comment, false, false, true))
        }
    }

    fun openCommentInput() {
        val entity = (mListViewModel as VideoCommentViewModel).videoEntity
        // The entity's status is what runIfAuditPassed receives; with no entity it receives an
        // empty string, and the block does nothing if it runs.
        val content = entity?.status ?: ""

        runIfAuditPassed(content) {
            if (entity != null) {
                // The fourth argument is whether the post author's id equals the current user's
                // id; request code 8123 must match the check in onActivityResult.
                val intent = CommentActivity.videoIntent(requireContext(), entity.id, entity.count.comment, entity.user?.id == UserManager.getInstance().userId, true, true, false)
                startActivityForResult(intent, 8123)
                
                val forumType = if (entity.type == "game_bbs") {
                        "游戏论坛"
                    } else {
                        "综合论坛"
                    }
                BbsTracker.logContentId("click_comment_area_comment_input_box", entity.user?.id
                        ?: "", "视频帖", entity.id ?: "", entity.bbs?.id
                        ?: "", forumType)
            }
        }
    }

    override fun bindViews(inflatedView: View) {
        super.bindViews(inflatedView)
        mBinding = Views(inflatedView)
    }

    /**
     * The tab matching sortType gets theme_font and the other gets text_999999; any sort type
     * other than LATEST highlights the oldest tab.
     */
    fun updateFilterTabs() {
        val isLatestSelected = (mListViewModel as VideoCommentViewModel).sortType == BaseCommentViewModel.SortType.LATEST
        val selectTextView = if (isLatestSelected) mBinding.filterLatestTv else mBinding.filterOldestTv
        val unselectedTextView = if (isLatestSelected) mBinding.filterOldestTv else mBinding.filterLatestTv

        selectTextView.setTextColor(getAppColor(R.color.theme_font))
        unselectedTextView.setTextColor(getAppColor(R.color.text_999999))
    }
}
