/*
 * Shows a game's gift packs, collapsed to the first three plus a "more" row until the user expands
 * the list. The expanded flag drives both getItemCount and getItemViewType, so the two always
 * agree on where the "more" row sits. A gift row shows the name, content, remaining share and
 * claim button, and passes taps to the optional listener. The "more" row flips the flag and
 * notifies only the rows that changed, so the list does not rebind the rows above it.
 */
package com.gh.gamecenter.gamedetail.desc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.OnListClickListener
import com.gh.common.util.LibaoUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.toSpanned
import com.gh.gamecenter.databinding.ItemGameLibaoBinding
import com.gh.gamecenter.entity.LibaoEntity
import com.ghyx.game.R

class GameLibaoAdapter(private val context: Context, val libaos: ArrayList<LibaoEntity>, val gameName: String, val listener: OnListClickListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val visibleLimit = 3
    /**
     * Once true, nothing here sets it back to false, so the list stays expanded for the adapter's
     * lifetime.
     */
    var expanded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View type 1 is a gift row and 0 is the "more" row.
        if (viewType == 1) {
            holder = LibaoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_libao, parent, false))
        } else {
            holder = MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_detail_more, parent, false))
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 5 gifts collapsed, positions 0 to 2 are gifts and position 3 is the
        // "more" row; with 3 or fewer gifts there is never a "more" row.
        if (libaos.size > visibleLimit && !expanded && position == visibleLimit) {
            return 0
        }
        return 1
    }

    override fun getItemCount(): Int {
        // For example, 5 gifts give 4 rows when collapsed and 5 when expanded, and 2 gifts always
        // give 2 rows.
        return if (libaos.size > visibleLimit && !expanded) visibleLimit + 1 else libaos.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Also runs for the "more" row at index 3, which is in range only because that row exists
        // only when there are more than three gifts.
        val libao = libaos[position]
        if (holder is LibaoViewHolder) {
            holder.binding.libaoNameTv.text = libao.name
            holder.binding.contentTv.text = libao.content?.toSpanned()

            // A total of zero skips the percentage, so there is no division by zero.
            if (libao.total != 0) {
                // For example, 150 of 400 left gives 37.5, which shows as 37.
                val value = libao.available.toFloat() / libao.total * 100
                // Anything left but under 1% still shows as 1%
                var percentage = if (value >= 1) value.toInt() else if (value == 0f)  0 else 1

                holder.binding.remainingTv.text = "剩余$percentage%"
                holder.binding.libaoSchedulePb.progress = percentage
            }
            // The claim button's look comes from the gift's status.
            LibaoUtils.setLibaoButtonStatus(holder.binding.receiveTv, libao.status, context)

            // Tapping the row and tapping the button both send the same view, position and gift to
            // the listener.
            holder.itemView.setOnClickListener { listener?.onListClick(it, position, libao) }
            holder.binding.receiveTv.setOnClickListener { listener?.onListClick(it, position, libao) }
        } else if (holder is MoreViewHolder) {
            holder.itemView.setOnClickListener {
                MtaHelper.reportEvent("游戏详情_新", "游戏礼包_展开", gameName)
                expanded = true
                // The "more" row at index 3 becomes a gift row after expanding, so that row is
                // refreshed, and the remaining gifts are announced from index 4.
                notifyItemChanged(visibleLimit)
                // With 5 gifts, row 3 is changed and one row is inserted at index 4.
                notifyItemRangeInserted(visibleLimit + 1, libaos.size - visibleLimit - 1)
            }
        }
    }

    class LibaoViewHolder(val binding: ItemGameLibaoBinding) : RecyclerView.ViewHolder(binding.root)
    class MoreViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

    companion object
}
