/*
 * Keeps a pinned copy of the comment list's filter bar in step with the filter row inside the
 * list, for article-detail comment lists. A scroll listener shows the pinned bar once the item at
 * position 1 reaches or passes the top, and hides it when that item moves back down. Each time the
 * bar appears, updateFilterState copies text and colours from the adapter's filter view holder.
 * Clicks on the pinned buttons are passed on to the matching in-list buttons. Loading and empty
 * states both go through showSkeleton.
 */
package com.gh.gamecenter.qa.article.detail

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.gh.common.util.DisplayUtils
import com.gh.common.view.CustomDividerItemDecoration
import com.gh.common.view.vertical_recycler.SnappingLinearLayoutManager
import com.gh.gamecenter.baselist.ListFragment
import com.ghyx.game.R

/**
 * VM must be a BaseArticleDetailCommentViewModel because updateFilterState reads its commentFloor
 * through a cast.
 */
abstract class BaseArticleDetailCommentFragment<T, VM : BaseArticleDetailCommentViewModel> : ListFragment<T, VM>() {

    @BindView(R.id.fixedTopFilterView)
    lateinit var fixedTopFilterView: View

    @BindView(R.id.skeletonView)
    lateinit var skeletonView: View

    @BindView(R.id.filterLatestTv)
    lateinit var filterLatestTv: TextView

    @BindView(R.id.filterOldestTv)
    lateinit var filterOldestTv: TextView

    @BindView(R.id.commentHintTv)
    lateinit var commentHintTv: TextView

    @BindView(R.id.commentHintCountTv)
    lateinit var commentHintCountTv: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set after super.onViewCreated, and the scroll listener below uses
        // this instance for its position lookups.
        mLayoutManager = SnappingLinearLayoutManager(requireContext())

        mListRv.layoutManager = mLayoutManager

        mListRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val firstVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
                // Nothing is done while no item is fully visible, for example when one item is
                // taller than the list.
                if (firstVisiblePosition == RecyclerView.NO_POSITION) {
                    return
                }

                // When position 1 is not laid out this is null, so a first fully visible position
                // of 2 or more means that item has scrolled off above.
                val secondTopView = mLayoutManager.findViewByPosition(1)
                if (firstVisiblePosition >= 2 && secondTopView == null) {
                    fixedTopFilterView.visibility = View.VISIBLE
                    updateFilterState()
                } else if (secondTopView != null) {
                    // The bar is only changed when its visibility flips. With top = -5 and the bar
                    // GONE it is shown; with top = 12 and the bar VISIBLE it is hidden. This
                    // limits updateFilterState to one call per appearance.
                    if (secondTopView.top <= 0 && fixedTopFilterView.visibility == View.GONE) {
                        fixedTopFilterView.visibility = View.VISIBLE
                        updateFilterState()
                    } else if (secondTopView.top > 0 && fixedTopFilterView.visibility == View.VISIBLE) {
                        fixedTopFilterView.visibility = View.GONE
                    }
                }
            }
        })

        filterLatestTv.setOnClickListener {
            // The in-list button's own click handler runs first, so the state copied afterwards
            // reflects that click.
            getFilterViewHolder()?.binding?.filterLatestTv?.performClick()
            updateFilterState()
        }

        filterOldestTv.setOnClickListener {
            getFilterViewHolder()?.binding?.filterOldestTv?.performClick()
            updateFilterState()
        }
    }

    override fun showLoading() {
        showSkeleton(true)
    }

    override fun showNoData() {
        showSkeleton(false)
    }

    override fun showSuccess() {
        mReuseNoConn?.visibility = View.GONE
        mReuseNoData?.visibility = View.GONE
        mListLoading?.visibility = View.GONE
        mListRv.visibility = View.VISIBLE
        setupSkeletonScreenAndLoadMoreIfNeeded()

        // After getDelay, a list holding fewer than getItemThreshold items asks for another page.
        mListRv.postDelayed({
            if (provideListAdapter().itemCount < getItemThreshold()) {
                loadMore()
            }
        }, getDelay())
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        val decorationDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_article_detail_comment)
        // The two 20 dp margins are turned into pixels and inset the divider drawable at its start
        // and end.
        val startMargin = DisplayUtils.dip2px(MARGIN_START.toFloat())
        val endMargin = DisplayUtils.dip2px(MARGIN_END.toFloat())
        val inset = InsetDrawable(decorationDrawable, startMargin, 0, endMargin, 0)
        val decoration = CustomDividerItemDecoration(requireContext(), drawEdge = true, useDefaultDivider = true)
        decoration.setDrawable(inset)
        return decoration
    }

    // Mirrors the filter bar inside the list onto the fixed top filter view
    fun updateFilterState() {
        val binding = getFilterViewHolder()?.binding

        // commentFloor is written into the in-list count view first, so the last line of this
        // method copies the current value to the pinned bar.
        binding?.commentHintCountTv?.text =
            (mViewModel as BaseArticleDetailCommentViewModel).commentFloor.toString()

        filterLatestTv.setTextColor(getFilterViewHolder()?.binding?.filterLatestTv?.textColors)
        filterOldestTv.setTextColor(getFilterViewHolder()?.binding?.filterOldestTv?.textColors)

        commentHintTv.text = getFilterViewHolder()?.binding?.commentHintTv?.text
        commentHintCountTv.text = getFilterViewHolder()?.binding?.commentHintCountTv?.text
    }

    private fun getFilterViewHolder(): BaseArticleDetailCommentAdapter.ArticleDetailCommentFilterViewHolder? {
        // The cast requires provideListAdapter to return a BaseArticleDetailCommentAdapter.
        // Callers reach the holder through safe calls, since it can be null.
        val adapter = provideListAdapter() as BaseArticleDetailCommentAdapter
        return adapter.filterViewHolder
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val MARGIN_START = 20  // dp
        private const val MARGIN_END = 20  // dp
    }
}
