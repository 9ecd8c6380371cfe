/*
 * Shows a list of games for picking one to insert and returns the tapped game to the calling
 * activity. Data arrives through submitData, which is declared public here and only delegates to
 * BaseListAdapter. Rows reuse the shared game item layout with its download button hidden.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R

class GameListAdapter(context: Context) : BaseListAdapter<GameEntity>(context) {

    public override fun submitData(data: MutableList<GameEntity>?) {
        super.submitData(data)
    }

    override fun getItemCount(): Int {
        // No footer slot is added, so the count is just the data size and every position maps to a
        // game.
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val game = dataList[position]
            holder.binding.game = game
            holder.binding.downloadBtn.visibility = View.GONE
            // Reassigning the changed params through the setter, rather than only changing the
            // width field, makes the view lay itself out again with the stretched width. The name
            // then fills the space the hidden button leaves.
            holder.binding.gameNameView.layoutParams = holder.binding.gameNameView.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
            holder.binding.gameNameContainer.layoutParams = holder.binding.gameNameContainer.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
            // Picking a game returns it under GameEntity's simple class name, the same key
            // GameDefaultAdapter uses.
            holder.itemView.setOnClickListener {
                if (mContext is Activity) {
                    val intent = Intent().apply {
                        putExtra(GameEntity::class.java.simpleName, game)
                    }
                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item,
            parent, false)))
    }
}
