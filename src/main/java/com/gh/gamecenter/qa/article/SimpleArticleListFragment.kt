/*
 * Shows community articles sorted by the "type" argument, with SimpleArticleListViewModel
 * supplying data and a cached SimpleArticleListAdapter displaying it. It records the community id
 * at creation and refreshes when that id has changed after returning from another activity. It
 * also refreshes after an ARTICLE_POSTED_TAG event. Scrolling posts events to hide or show a
 * question button, and scrollToTop lets the host jump back to the first item.
 */
package com.gh.gamecenter.qa.article

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.user.UserManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SimpleArticleListFragment : ListFragment<ArticleEntity, SimpleArticleListViewModel>() {
    private lateinit var mViewModel: SimpleArticleListViewModel
    private var adapter: SimpleArticleListAdapter? = null
    private var currentUserId: String? = null

    override fun provideListAdapter(): ListAdapter<*> {
        return createAdapter()
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return VerticalItemDecoration(requireContext(), 8F, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This snapshot is compared in onActivityResult to detect a community switch.
        currentUserId = UserManager.getInstance().community.id
        // The sort mode is set before super.onCreate so it is in place before the base setup runs.
        // ViewModelProviders returns one instance per fragment and class, so mListViewModel is
        // this same object if the base also calls createViewModel.
        mViewModel = createViewModel()
        val sortMode = arguments?.getString("type") ?: ""
        mViewModel.setSortMode(sortMode)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNavigationTitle("社区文章")
        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A threshold of 10 pixels ignores small movements: a dy of 25 hides the button,
                // -25 shows it, and 5 posts nothing.
                if (dy > 10) {
                    EventBus.getDefault().post(EBTypeChange("EB_HIDE_QUESTION_BUTTON", 3))
                } else if (dy < -10) {
                    EventBus.getDefault().post(EBTypeChange("EB_SHOW_QUESTION_BUTTON", 3))
                }
            }
        })
    }

    override fun createAdapter(): SimpleArticleListAdapter {
        if (adapter == null) {
            adapter = SimpleArticleListAdapter(requireContext())
        }
        return adapter!!
    }

    override fun createViewModel(): SimpleArticleListViewModel {
        return ViewModelProviders.of(this).get(SimpleArticleListViewModel::class.java)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 当前社区变化时刷新列表
        val currentUserId = UserManager.getInstance().community.id
        // This check runs on every return from an activity, whatever the request code, but the
        // list refreshes only if the community id changed.
        if (currentUserId != this.currentUserId) {
            this.currentUserId = UserManager.getInstance().community.id
            onRefresh()
        }
    }

    fun scrollToTop(smooth: Boolean) {
        // Stopping any ongoing fling first keeps it from continuing after the jump.
        mListRv.stopScroll()
        if (smooth) {
            mLayoutManager.smoothScrollToPosition(mListRv, null, 0)
        } else {
            mLayoutManager.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(reuse: EBReuse) {
        if ("ARTICLE_POSTED_TAG" == reuse.type) {
            // The footer state is reset first, and the refresh follows 100 ms later on the base
            // handler.
            adapter?.setLoadStatus(LoadStatus.INIT)
            mBaseHandler.postDelayed({ (mListViewModel as SimpleArticleListViewModel).load(LoadType.REFRESH) }, 100L)
        }
    }
}
