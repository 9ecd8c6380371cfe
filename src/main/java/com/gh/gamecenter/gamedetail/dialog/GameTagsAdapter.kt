/*
 * Lists tag entries as rows that show each tag's name, and reports a tapped row's tag through the
 * optional clickListener. If no listener is set, taps do nothing. Rows use a plain anonymous
 * ViewHolder, so each bind looks up the name view by id.
 */
package com.gh.gamecenter.gamedetail.dialog

import android.widget.TextView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.entity.TagStyleEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameTagsAdapter(context: Context, private val tags: ArrayList<TagStyleEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Read when a row is tapped, not when it is bound, so a listener assigned after binding still
     * receives taps.
     */
    var clickListener : ((TagStyleEntity) -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_game_detail_game_tag, parent, false)
        return object : RecyclerView.ViewHolder(view) { }
    }

    override fun getItemCount(): Int {
        return tags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = tags[position]
        holder.itemView.apply {
            findViewById<TextView>(R.id.tagNameTv).text = tag.name
            // Each bind replaces the row's listener, so a recycled row reports the tag at its
            // current position.
            setOnClickListener {
                clickListener?.invoke(tag)
            }
        }
    }
}
