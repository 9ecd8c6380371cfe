/*
 * Hosts the horizontal card row inside a home feed item. The first bind builds the layout manager,
 * the HomeAmwayAdapter with its click callback, and the snap helper. Later binds only pass the new
 * list to setData, so the itemClick given on later calls is not used and the first one stays.
 */
package com.gh.gamecenter.home.amway

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.dpToPx
import com.gh.common.view.FixLinearLayoutManager
import com.gh.gamecenter.databinding.HomeAmwayListBinding
import com.gh.gamecenter.entity.AmwayCommentEntity

class HomeAmwayListViewHolder(private val binding: HomeAmwayListBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindAmwayList(amwayList: List<AmwayCommentEntity>, itemClick: ((view: View, position: Int, subject: AmwayCommentEntity) -> Unit)) {
        val context = binding.recyclerView.context

        val adapter = binding.recyclerView.adapter

        if (adapter != null && adapter is HomeAmwayAdapter) {
            adapter.setData(amwayList)
        } else {
            binding.recyclerView.layoutManager = FixLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = HomeAmwayAdapter(context, amwayList, itemClick)
            // Any earlier fling listener is cleared before the snap helper is attached; the 4 dp
            // it takes matches the 4 dp removed from the last card's width in HomeAmwayAdapter.
            binding.recyclerView.onFlingListener = null
            LeftPagerSnapHelper(dpToPx(4f)).attachToRecyclerView(binding.recyclerView)
        }
    }
}
