/*
 * Lists games to choose from, returns the tapped game to the hosting Activity as its result, and
 * finishes that Activity. Each row reuses the shared game item layout, but hides its download
 * button and stretches the name area to full width. There is no footer, so the row count equals
 * the list size.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R

class GameAdapter(context: Context) : com.gh.gamecenter.baselist.ListAdapter<GameEntity>(context) {
    /**
     * Widens setListData to public so code outside the adapter can supply the list.
     */
    public override fun setListData(list: MutableList<GameEntity>?) {
        super.setListData(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mLayoutInflater.inflate(R.layout.game_item, parent, false)
        val binding = GameItemBinding.bind(itemView)
        return GameItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mEntityList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameItemViewHolder) {
            val data = mEntityList[position]
            holder.binding.game = data
            // Visibility and widths are set again on every bind, so a recycled holder always shows
            // this reduced form of the shared layout.
            holder.binding.downloadBtn.visibility = View.GONE
            val layoutParams = holder.binding.gameNameView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.binding.gameNameView.layoutParams = layoutParams

            val containerLayoutParams = holder.binding.gameNameContainer.layoutParams
            containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.binding.gameNameContainer.layoutParams = containerLayoutParams

            holder.itemView.setOnClickListener {
                if (mContext is Activity) {
                    val intent = Intent()
                    // The key is the GameEntity simple class name, the same key GameDefaultAdapter
                    // uses, so the receiver reads either result the same way.
                    intent.putExtra(GameEntity::class.java.simpleName, data)
                    (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                    (mContext as Activity).finish()
                }
            }
        }
    }
}
