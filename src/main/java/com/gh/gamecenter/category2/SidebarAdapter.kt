/*
 * Binds each sidebar entry and marks the one whose index equals the view model's sortType. A tap
 * on another entry stores its name in the view model, lets the fragment switch to it, reports the
 * sort change and redraws every row.
 */
package com.gh.gamecenter.category2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.common.util.getAppColor
import com.gh.gamecenter.databinding.SidebarItemBinding
import com.gh.gamecenter.entity.SidebarsEntity
import com.ghyx.game.R

/**
 * The sidebar of the v2 category screen: one entry per sidebar; the entry at the view model's
 * sortType is marked, and a tap selects it through the fragment.
 */
class SidebarAdapter(context: Context,
                     private val fragment: CategoryFragment,
                     private val viewModel: CategoryViewModel,
                     private val sidebars: List<SidebarsEntity.SidebarEntity>) :
        BaseRecyclerAdapter<SidebarAdapter.SidebarViewHolder>(context) {

    override fun getItemCount() = sidebars.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SidebarViewHolder {
        return SidebarViewHolder(SidebarItemBinding.inflate(mLayoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: SidebarViewHolder, position: Int) {
        val sidebar = sidebars[position]
        val binding = holder.binding
        binding.setSidebar(sidebar)
        binding.executePendingBindings()
        // sortType doubles as the selected row's index, e.g. sortType 2 marks the third entry.
        val selected = position == viewModel.sortType
        binding.arrowIv.visibility = if (selected) View.VISIBLE else View.GONE
        binding.titleTv.setTextColor(getAppColor(if (selected) R.color.theme_font else R.color.text_333333))
        binding.root.setOnClickListener {
            // Position at click time; it is negative when the row is no longer laid out, and such
            // taps are dropped.
            val index = holder.adapterPosition
            if (index < 0 || index == viewModel.sortType) return@setOnClickListener
            viewModel.sortName = sidebars[index].name
            fragment.selectSidebar(index)
            // Tracked after selectSidebar so the report follows the fragment's switch, with the
            // name set above already in place.
            viewModel.trackSortChanged()
            notifyDataSetChanged()
        }
    }

    class SidebarViewHolder(val binding: SidebarItemBinding) : RecyclerView.ViewHolder(binding.root)
}
