/*
 * Shows the community's newest recommended answers as a paged list inside a parent wrapper
 * fragment, fetching each page through the API with the current community id. The shared list base
 * class drives loading through provideDataObservable and the view model. This class sends every
 * load result to the parent's refresh layout. When the parent holds slide data, it reports end of
 * list or failure through the adapter footer instead of the base class's default handling.
 * Scrolling posts events that hide or show the question button, and a matching activity result
 * scrolls to the top and reloads.
 */
package com.gh.gamecenter.qa.recommends.newest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.DumbRefreshLayout
import com.gh.common.view.VerticalItemDecoration
import com.gh.gamecenter.baselist.BaseListViewModel
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.eventbus.EBTypeChange
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.recommends.AskRecommendWrapperFragment
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

class RecommendNewestFragment : ListFragment() {
    private var adapter: RecommendNewestAdapter? = null

    override fun provideDataObservable(page: Int): Observable<List<AnswerEntity>> {
        // The community id is read from UserManager on every page request rather than cached here,
        // and the page number is passed straight to the API.
        return RetrofitManager.getInstance(context).api.getCommunitiesRecommendNewest(UserManager.getInstance().community.id, page)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        return VerticalItemDecoration(context, 8f, false)
    }

    override fun isDividerEnabled(): Boolean {
        return true
    }

    override fun getListViewModel(): BaseListViewModel {
        return createViewModel()
    }

    /**
     * Creates the adapter once and caches it, so getAdapter and later calls share one instance;
     * requireContext means the first call must happen while the fragment is attached.
     */
    protected fun getNewestAdapter(): RecommendNewestAdapter {
        // Create the adapter on first use
        if (adapter == null) {
            adapter = RecommendNewestAdapter(requireContext())
        }
        return adapter!!
    }

    override fun getAdapter(): ListAdapter {
        return getNewestAdapter() as RecommendNewestAdapter
    }

    /**
     * Returns the cached field directly, so this is null until getAdapter or getNewestAdapter has
     * run once.
     */
    override fun getRecyclerAdapter(): RecyclerView.Adapter<*>? {
        return adapter
    }

    protected fun createViewModel(): NormalListViewModel<AnswerEntity> {
        val dataList = NormalListViewModel.Factory(HaloApp.getInstance().getApplication(), this)
        // The provider is scoped to this fragment, so repeated calls return the same view model
        // instance; the cast to AnswerEntity is unchecked.
        return ViewModelProviders.of(this, dataList).get(NormalListViewModel::class.java) as NormalListViewModel<AnswerEntity>
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code together with RESULT_OK resets the list; any other result gets
        // only the base handling above.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // scroll to top and refresh
            scrollToTop()
            (mListViewModel as NormalListViewModel<*>).load(LoadType.REFRESH)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The 5-pixel threshold ignores small movements: dy = 3 posts nothing, dy = 12
                // posts the hide event, and dy = -12 posts the show event.
                if (dy > 5) {
                    // 隐藏【我要提问按钮】单向滚动
                    EventBus.getDefault().post(EBTypeChange("EB_HIDE_QUESTION_BUTTON", 1))
                } else if (dy < -5) {
                    // 恢复【我要提问按钮】单向滚动
                    EventBus.getDefault().post(EBTypeChange("EB_SHOW_QUESTION_BUTTON", 1))
                }
            }
        })
    }


    /**
     * Stops any running fling first so leftover momentum cannot override the jump to the top, then
     * expands the parent's app bar using the same animated or instant choice.
     */
    fun scrollToTop(smoothScroll: Boolean = true) {
        if (mListRv == null) {
            return
        }
        mListRv.stopScroll()

        if (smoothScroll) {
            mLayoutManager.smoothScrollToPosition(mListRv, null, 0)
        } else {
            mLayoutManager.scrollToPosition(0)
        }

        val parent = parentFragment
        if (parent is AskRecommendWrapperFragment) parent.setAppBarExpanded(smoothScroll)
    }

    override fun onLoadSuccess() {
        // When the parent shows slide content, the base class is only told loading completed, and
        // the adapter footer shows LIST_OVER instead of the base success handling.
        if (hasSlideData()) {
            super.onLoadComplete()
            adapter?.setLoadStatus(LoadStatus.LIST_OVER)
        } else {
            super.onLoadSuccess()
        }
        // Every load outcome ends the parent's pull-to-refresh, so its indicator does not stay
        // active.
        getRefreshLayout().finishRefresh2()
    }

    override fun onLoadFailed() {
        if (hasSlideData()) {
            super.onLoadComplete()
            adapter?.setLoadStatus(LoadStatus.LIST_FAILED)
        } else {
            super.onLoadFailed()
        }
        getRefreshLayout().finishRefresh2()
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        getRefreshLayout().finishRefresh2()
    }

    override fun refreshDelayed() {
        // The refresh is deferred by 500 ms through the base handler instead of running at once.
        mBaseHandler.postDelayed({ (mListViewModel as NormalListViewModel<*>).load(LoadType.REFRESH) }, 500)
    }

    /**
     * True only when the parent is AskRecommendWrapperFragment with a view model whose slide list
     * is non-null and non-empty; any other parent gives false.
     */
    private fun hasSlideData(): Boolean {
        var hasSlideData = false
        val parent = parentFragment
        if (parent is AskRecommendWrapperFragment) {
            val slideVM = parent.getViewModel()
            if (slideVM != null && slideVM.slideLiveData.value != null
                    && !slideVM.slideLiveData.value!!.isEmpty()) {
                hasSlideData = true
            }
        }
        return hasSlideData
    }

    private fun getRefreshLayout(): DumbRefreshLayout {
        val parent = parentFragment
        if (parent is AskRecommendWrapperFragment) {
            // The finish text is set again on each call, before the layout is handed back for
            // finishRefresh2.
            parent.getRefreshHeader3().setFinishText("刷新完成")
        }
        // With any other parent a new DumbRefreshLayout is built so callers always get a target
        // for finishRefresh2; that layout is never added to the view hierarchy.
        return (parent as? AskRecommendWrapperFragment)?.getRefreshLayout3() ?: DumbRefreshLayout(context)
    }
}
