/*
 * Base list fragment for comment screens that adds a fixed filter bar above the list, mirroring
 * the views in the adapter's filterHolder. A scroll listener shows the bar once the item at
 * position 1 reaches the top, and updateFilterHints copies texts and colours into it. Clicks on
 * the bar are forwarded to the header views through performClick. Article detail screens skip the
 * bar and get a different divider.
 */
package com.gh.gamecenter.qa.comment.base

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.ethanhua.skeleton.SkeletonScreen
import com.gh.common.util.DensityUtils
import com.gh.common.view.CustomDividerItemDecoration
import com.gh.common.view.vertical_recycler.SnappingLinearLayoutManager
import com.gh.gamecenter.baselist.ListFragment
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.qa.comment.articledetail.ArticleDetailCommentFragment
import com.ghyx.game.R

abstract class BaseCommentFragment<T, VM : BaseCommentViewModel> : ListFragment<T, VM>() {

    @BindView(R.id.fixedTopFilterView)
    lateinit var fixedTopFilterView: View

    @BindView(R.id.filterOldestTv)
    lateinit var filterOldestTv: TextView

    @BindView(R.id.filterLatestTv)
    lateinit var filterLatestTv: TextView

    @BindView(R.id.commentHintTv)
    lateinit var commentHintTv: TextView

    @BindView(R.id.commentHintCountTv)
    lateinit var commentHintCountTv: TextView

    @BindView(R.id.skeleton)
    lateinit var skeletonView: View

    /**
     * The skeleton over the list while the header content loads; subclasses build it on
     * skeletonView.
     */
    @JvmField
    var skeletonScreen: SkeletonScreen? = null

    /**
     * Does nothing while skeletonScreen is still null.
     */
    fun showSkeleton(show: Boolean) {
        if (show) skeletonScreen?.show() else skeletonScreen?.hide()
    }

    /**
     * Called when the reply input closes; nothing to do by default.
     */
    open fun onHideInput() {
    }

    /**
     * Returns the screen to a plain list state by hiding mReuseNoConn, mReuseNoData and
     * mListLoading, showing the list and clearing loading and refresh. It then checks whether more
     * items are needed.
     */
    open fun resetCommentList() {
        mReuseNoConn?.visibility = View.GONE
        mReuseNoData?.visibility = View.GONE
        mListLoading?.visibility = View.GONE
        mListRv.visibility = View.VISIBLE

        setLoading(false)
        stopRefreshing()
        // Delayed so the adapter has settled before its count is compared; more is fetched only
        // while fewer items than getLoadMoreThreshold() are shown.
        mListRv.postDelayed({
            if (provideListAdapter().itemCount < loadMoreThreshold) {
                onLoadMore()
            }
        }, showDelay.toLong())
    }

    override fun onLoadMore() {
        viewModel.load(LoadType.NORMAL)
    }

    override fun onRefresh() {
        viewModel.load(LoadType.REFRESH)
    }

    /**
     * The cast needs a CommentAdapter from provideListAdapter, and the filterHolder it returns may
     * be null.
     */
    fun getCommentAdapter() = (provideListAdapter() as CommentAdapter).filterHolder

    // Mirrors the filter header of the list into the fixed top filter bar
    fun updateFilterHints() {
        // The floor goes into the header's count first, so the copy into the bar below picks up
        // the new value.
        getCommentAdapter()?.getBinding()?.commentHintCountTv?.text = viewModel.floor.toString()
        filterLatestTv.setTextColor(getCommentAdapter()?.getBinding()?.filterLatestTv?.textColors)
        filterOldestTv.setTextColor(getCommentAdapter()?.getBinding()?.filterOldestTv?.textColors)
        commentHintTv.text = getCommentAdapter()?.getBinding()?.commentHintTv?.text
        commentHintCountTv.text = getCommentAdapter()?.getBinding()?.commentHintCountTv?.text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The manager is kept in the field so the scroll listener can query positions on it.
        layoutManager = SnappingLinearLayoutManager(requireContext())
        mListRv.layoutManager = layoutManager
        // Shows the fixed filter bar once the filter header item has scrolled past the top
        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (this@BaseCommentFragment is ArticleDetailCommentFragment) return

                val findFirstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                // -1 means no item is fully visible, so the bar is left as it is.
                if (-1 == findFirstCompletelyVisibleItemPosition) return
                val secondItemView = layoutManager.findViewByPosition(1)
                // Item 1 is no longer laid out and position 2 or later is the first fully visible
                // item, e.g. after a fast fling, so the bar is shown.
                if (findFirstCompletelyVisibleItemPosition >= 2 && null == secondItemView) {
                    fixedTopFilterView.visibility = View.VISIBLE
                    updateFilterHints()
                } else if (null != secondItemView) {
                    // The visibility checks stop the hints being copied on every scroll step. The
                    // bar shows once item 1's top reaches 0 and hides when that top moves below 0.
                    if (secondItemView.top <= 0 && fixedTopFilterView.visibility == View.GONE) {
                        fixedTopFilterView.visibility = View.VISIBLE
                        updateFilterHints()
                    } else if (secondItemView.top > 0 && fixedTopFilterView.visibility == View.VISIBLE) {
                        fixedTopFilterView.visibility = View.GONE
                    }
                }
            }
        })

        filterLatestTv.setOnClickListener {
            // The header's own view handles the filter, and the hints are then copied back so the
            // bar shows the new state.
            getCommentAdapter()?.getBinding()?.filterLatestTv?.performClick()
            updateFilterHints()
        }

        filterOldestTv.setOnClickListener {
            getCommentAdapter()?.getBinding()?.filterOldestTv?.performClick()
            updateFilterHints()
        }
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration? {
        val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_article_detail_comment)
        // Insets the divider 68dp on the left and 16dp on the right, converted to pixels.
        val dividerDrawableWrapper = InsetDrawable(dividerDrawable, DensityUtils.dpToPx(68f), 0, DensityUtils.dpToPx(16f), 0)

        // Both dividers set lastLineColor; article detail adds endWhite, others make the last line
        // transparent.
        val divider = if (this is ArticleDetailCommentFragment) {
            CustomDividerItemDecoration(requireContext(), endWhite = true, lastLineColor = true)
        } else {
            CustomDividerItemDecoration(requireContext(), lastLineColor = true, lastLineTransparent = true)
        }

        divider.setDrawable(dividerDrawableWrapper)
        return divider
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
