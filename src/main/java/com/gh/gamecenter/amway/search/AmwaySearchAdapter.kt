/*
 * Shows a list of GameEntity rows, each inflated from the amway_search_item layout and bound
 * through GameCommentViewHolder, which also receives the shared AmwaySearchViewModel. Callers
 * replace the whole list at once through updateList.
 */
package com.gh.gamecenter.amway.search

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R

class AmwaySearchAdapter(context: Context, private val mViewModel: AmwaySearchViewModel) : ListAdapter<GameEntity>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameCommentViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.amway_search_item, parent, false), mViewModel)
    }

    /**
     * Reports zero rows when the list is null or empty, so binding never runs against a missing
     * list.
     */
    override fun getItemCount() = if (mEntityList != null && mEntityList.isNotEmpty()) {
        mEntityList.size
    } else {
        0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates GameCommentViewHolder.
        val viewHolder = holder as GameCommentViewHolder
        val item = mEntityList[position]
        viewHolder.bind(item)
    }

    fun updateList(listData: List<GameEntity>) {
        setData(listData)
    }
}
