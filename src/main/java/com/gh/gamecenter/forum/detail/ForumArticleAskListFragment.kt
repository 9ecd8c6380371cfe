/*
 * Hosts a list of a forum's entries, passing the forum id and path from the arguments into both
 * the view model and the adapter. The view model is cached so that applySortFilter can change its
 * sort key and then refresh. Scrolling posts events to show or hide a question button elsewhere on
 * the screen. A delete event removes the matching entry from the adapter and updates the rows.
 */
package com.gh.gamecenter.forum.detail

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPx
import com.gh.common.view.divider.HorizontalDividerItemDecoration
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.eventbus.EBDeleteDetail
import com.gh.gamecenter.eventbus.EBTypeChange
import com.ghyx.game.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ForumArticleAskListFragment : ListFragment() {

    private var viewModel: ForumArticleAskListViewModel? = null
    private lateinit var mAdapter: ForumArticleAskListAdapter
    private var path: String = ""

    private var bbsId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are set before super.onCreate, so any use of bbsId or path during it already
        // sees the arguments.
        bbsId = arguments?.getString("bbs_id", "") ?: ""
        path = arguments?.getString("path") ?: ""

        super.onCreate(savedInstanceState)
        mListRv.overScrollMode = View.OVER_SCROLL_NEVER
        mListRv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    protected override fun getViewModel(): ForumArticleAskListViewModel {
        val factory = ForumArticleAskListViewModel.Factory(bbsId, path)
        // The result is stored in viewModel so that applySortFilter can reach it later.
        viewModel = ViewModelProviders.of(this, factory)[ForumArticleAskListViewModel::class.java]
        return viewModel!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only scrolls of more than 10 pixels either way post an event; smaller moves post
                // nothing.
                if (dy > 10) {
                    EventBus.getDefault().post(EBTypeChange("EB_HIDE_QUESTION_BUTTON", 0))
                } else if (dy < -10) {
                    EventBus.getDefault().post(EBTypeChange("EB_SHOW_QUESTION_BUTTON", 0))
                }
            }
        })
    }

    fun applySortFilter(filter: String) {
        // "最新发布" maps to "time.create" and any other filter to "time.reply"; if viewModel is still
        // null, the sort is not changed but the list still refreshes.
        viewModel?.sort = if (filter == "最新发布") "time.create" else "time.reply"
        onRefresh()
    }

    protected override fun provideListAdapter(): ListAdapter<*> {
        // The adapter is built only once, so repeated calls return the same instance. getAdapter
        // depends on this having run first.
        if (!::mAdapter.isInitialized) {
            mAdapter = ForumArticleAskListAdapter(requireContext(), bbsId, mEntrance, path)
        }
        return mAdapter
    }

    protected override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return HorizontalDividerItemDecoration.Builder(requireContext()).size(dpToPx(0.5f)).margin(dpToPx(20f)).color(ContextCompat.getColor(requireContext(), R.color.text_eeeeee)).build()
    }

    protected override fun getAdapter(): ForumArticleAskListAdapter {
        return mAdapter
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(detail: EBDeleteDetail) {
        val adapter = getAdapter()
        val deleteEntity = adapter.data?.find { it.id == detail.id }
        // When the id is not in the list, find yields null and indexOf(null) gives -1, so nothing
        // is removed.
        val index = adapter.data?.indexOf(deleteEntity) ?: 0
        if (index < 0) return
        adapter.data?.remove(deleteEntity)
        // The footer row goes with the last item, so an emptied list is redrawn whole.
        if (adapter.data?.isEmpty() == true) adapter.notifyDataSetChanged() else adapter.notifyItemRemoved(index)
    }
}
