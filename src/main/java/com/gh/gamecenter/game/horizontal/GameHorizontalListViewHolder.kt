/*
 * Binds a horizontal game list. The first bind sets up the RecyclerView and its adapter, and later
 * binds reuse that adapter and pass new data to updateSubject.
 */
package com.gh.gamecenter.game.horizontal

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.dpToPx
import com.gh.gamecenter.databinding.GameHorizontalListBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity

class GameHorizontalListViewHolder(val binding: GameHorizontalListBinding) : BaseRecyclerViewHolder<GameEntity>(binding.root) {

    fun bindAdapter(subjectEntity: SubjectEntity, showGif: Boolean = true): GameHorizontalAdapter {
        val context = binding.root.context
        // Padding, a four-column grid and the adapter are set only once. The column count matches
        // the row sizes that getItemCount trims to.
        return if (binding.horizontalRv.adapter == null) {
            binding.horizontalRv.setPadding(5f.dpToPx(), 8f.dpToPx(), 5f.dpToPx(), 8f.dpToPx())
            binding.horizontalRv.layoutManager = GridLayoutManager(context, 4)
            val adapter = GameHorizontalAdapter(context, subjectEntity, showGif)
            (binding.horizontalRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.horizontalRv.adapter = adapter
            adapter
        } else {
            // The existing adapter keeps the showGif value it was built with, so a different
            // showGif argument here has no effect.
            val adapter = binding.horizontalRv.adapter as GameHorizontalAdapter
            adapter.updateSubject(subjectEntity)
            adapter
        }
    }
}
