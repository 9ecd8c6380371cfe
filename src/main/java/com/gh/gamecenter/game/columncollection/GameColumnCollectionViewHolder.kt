/*
 * Shows a column-collection subject in one of two ways depending on its item count. A single item
 * appears as one image view. Any other count uses a horizontal RecyclerView backed by
 * GameColumnCollectionAdapter, which is created on the first bind and reused on later rebinds.
 */
package com.gh.gamecenter.game.columncollection

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.ImageUtils
import com.gh.gamecenter.databinding.GameColumnCollectionListBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity

class GameColumnCollectionViewHolder(val binding: GameColumnCollectionListBinding)
    : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bind(columnCollection: SubjectEntity, clickClosure: (Int, GameEntity) -> Unit) {
        val context = binding.root.context

        // data must be non-null, and !! throws otherwise. A size of 0 falls into the list branch
        // and shows an empty list.
        val size = columnCollection.data!!.size
        if (size == 1) {
            val entity = columnCollection.data!![0]
            binding.columnCollectionImage.visibility = View.VISIBLE
            binding.columnCollectionList.visibility = View.GONE
            // In single-image mode the click closure is not attached, so this image has no click
            // handling from this method.
            ImageUtils.display(binding.columnCollectionImage, entity.image)
        } else {
            binding.columnCollectionImage.visibility = View.GONE
            binding.columnCollectionList.visibility = View.VISIBLE;
            val adapter = binding.columnCollectionList.adapter
            // The first bind sets up the layout manager and adapter, and a recycled holder already
            // has an adapter from that earlier bind.
            if (adapter == null) {
                val newAdapter = GameColumnCollectionAdapter(context, columnCollection, clickClosure)
                binding.columnCollectionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.columnCollectionList.adapter = newAdapter
            } else {
                // A reused adapter keeps the click closure from its first bind, and only the
                // subject is swapped before the full refresh.
                adapter as GameColumnCollectionAdapter
                adapter.setSubjectEntity(columnCollection)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
