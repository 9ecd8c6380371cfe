/*
 * Shows installed games as icon-and-name cells for InstalledGameDialog's grid, reading straight
 * from the list it was given, so later changes to that list appear only after the adapter is
 * notified.
 */
package com.gh.gamecenter.personalhome

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.view.GameIconView
import com.gh.gamecenter.entity.GameInstall
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class InstalledGameAdapter(mContext: Context, private val games: ArrayList<GameInstall>) :
    BaseRecyclerAdapter<RecyclerView.ViewHolder>(mContext) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val childView = View.inflate(mContext, R.layout.dialog_select_game_item, null)
        return object : RecyclerView.ViewHolder(childView) {}
    }

    override fun getItemCount(): Int {
        return games.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val game = games[position]
        holder.itemView.apply {
            // Views are looked up by id on every bind because the holder is a bare anonymous
            // ViewHolder that caches no references.
            findViewById<GameIconView>(com.ghyx.game.R.id.game_icon).displayGameIcon(game.icon, game.iconSubScript)
            findViewById<TextView>(com.ghyx.game.R.id.game_name).text = game.name
        }
    }
}
