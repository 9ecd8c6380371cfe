/*
 * Shows a paged list of community answers for the current user's community and works with an
 * enclosing RecommendsWrapperFragment when that is the parent. Every load outcome ends by
 * finishing the refresh on the parent's shared refresh layout. When the parent already holds slide
 * data, empty or failed loads are shown in the list footer instead of the base empty or error
 * view. The adapter is created once and reused as the sync adapter, and a scroll listener posts
 * show and hide events for a question button over EventBus.
 */
package com.gh.gamecenter.qa.recommends.answers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.DumbRefreshLayout
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.recommends.RecommendsWrapperFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * Answer list shown inside RecommendsWrapperFragment, which owns the refresh header, app bar and
 * slide banner this list defers to.
 */
class AnswerRecommendFragment : ListFragment<AnswerEntity, NormalListViewModel<AnswerEntity>>() {

    /**
     * Created by createAdapter and returned by provideSyncAdapter, so provideSyncAdapter yields
     * null until the base list has asked for an adapter.
     */
    private var adapter: CommunityAnswerAdapter? = null

    /**
     * Resolved on every access: the parent's shared refresh layout when hosted by
     * RecommendsWrapperFragment, otherwise a fresh detached DumbRefreshLayout so finishRefresh()
     * calls still have a target.
     */
    private val refreshLayout: DumbRefreshLayout
        get() {
            // Each access also resets the parent header's finish text before the layout is
            // returned.
            val parent = parentFragment
            if (parent is RecommendsWrapperFragment) {
                parent.refreshHeader.setFinishText("刷新完成")
            }
            return ((parentFragment as? RecommendsWrapperFragment)?.refreshLayout) ?: run {
                DumbRefreshLayout(context)
            }
        }

    /**
     * True only when the parent is a RecommendsWrapperFragment whose view model holds a non-null,
     * non-empty link list; any other parent or a missing view model gives false.
     */
    private val hasSlideData: Boolean
        get() {
            val parent = parentFragment
            return if (parent is RecommendsWrapperFragment) {
                val viewModel = parent.viewModel
                val list = viewModel?.linkListData?.value
                list != null && list.isNotEmpty()
            } else {
                false
            }
        }

    fun scrollToTop(smooth: Boolean = true) {
        // With no list view yet, nothing scrolls and the app bar is left as it is.
        mListRv?.let { mListRv ->
            mListRv.stopScroll()
            // The fling stopped just above cannot carry the list away from position 0 after this
            // jump.
            if (smooth) mLayoutManager.smoothScrollToPosition(mListRv, null, 0)
            else mLayoutManager.scrollToPosition(0)

            val parent = parentFragment
            if (parent is RecommendsWrapperFragment) {
                // The smooth flag is passed through, so the app bar animates only when the list
                // scroll does.
                parent.setAppBarExpanded(smooth)
            }
        }
    }

    override fun onLoadDone() {
        super.onLoadDone()
        // The refresh is finished on whichever layout the getter resolves; with no wrapper parent
        // that is a new layout not attached to any view.
        refreshLayout.finishRefresh()
    }

    override fun onLoadEmpty() {
        // With slides present the page still has content, so the load is closed as done and the
        // footer shows the list-over state; without slides the base empty view is used.
        if (hasSlideData) {
            super.onLoadDone()
            adapter?.updateLoadStatus(LoadStatus.LIST_OVER)
        } else {
            super.onLoadEmpty()
        }
        refreshLayout.finishRefresh()
    }

    /**
     * Same split as onLoadEmpty: a failure is shown in the footer while slide data exists,
     * otherwise through the base failure view.
     */
    override fun onLoadFailed() {
        if (hasSlideData) {
            super.onLoadDone()
            adapter?.updateLoadStatus(LoadStatus.LIST_FAILED)
        } else {
            super.onLoadFailed()
        }
        refreshLayout.finishRefresh()
    }

    override fun onRefresh() {
        // The reload is posted to the base handler and runs 500 ms later rather than at once.
        mBaseHandler.postDelayed({
            mListViewModel.load(LoadType.REFRESH)
        }, 500L)
    }

    override fun createAdapter(): CommunityAnswerAdapter {
        // Repeated calls return the same instance, so createAdapter and provideSyncAdapter always
        // refer to one adapter.
        if (adapter == null) {
            adapter = CommunityAnswerAdapter(requireContext())
        }
        return adapter!!
    }

    override fun createViewModel(): NormalListViewModel<AnswerEntity> {
        val app = HaloApp.getInstance()
        app.asApplication()
        return ViewModelProviders.of(this, NormalListViewModel.DelegatingViewModelFactory(app, this))
                .get(NormalListViewModel::class.java) as NormalListViewModel<AnswerEntity>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 103 with RESULT_OK triggers a jump to the top followed by a full
        // refresh; other results go only to the base class.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            scrollToTop()
            mListViewModel.load(LoadType.REFRESH)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added after super.onViewCreated, which is expected to have set up mListRv.
        mListRv.addOnScrollListener(ScrollListener())
    }

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>> {
        // The community id is read from UserManager on every page request, so a change of
        // community affects the next page fetched.
        return RetrofitManager.getInstance(context).api.getCommunityContents(UserManager.getInstance().community.id, page)
    }

    override fun provideSyncAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(context, 8F, false)
    }

    override fun addSyncPageObserver(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A dead zone of 5 pixels each way ignores small drags: dy 12 posts the hide event, dy
            // -8 posts the show event, and dy 3 posts nothing.
            if (dy > 5) {
                EventBus.getDefault().post(EBTypeChange("EB_HIDE_QUESTION_BUTTON", 1))
            } else if (dy < -5) {
                EventBus.getDefault().post(EBTypeChange("EB_SHOW_QUESTION_BUTTON", 1))
            }
        }
    }
}
