/*
 * Shows a fixed list of suggested games, each labelled by why it is suggested, and returns the
 * tapped one to the hosting Activity as its result. There is only one view type.
 * onCreateViewHolder and onBindViewHolder therefore just delegate to the item helpers, and every
 * holder is cast to GameDefaultItemViewHolder.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameDefaultAdapter(context: Context, private val mDefaultList: List<EditorInsertDefaultEntity>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as GameDefaultItemViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GameDefaultItemViewHolder {
        val binding = EditorInsertDefaultItemBinding.bind(mLayoutInflater.inflate(R.layout.editor_insert_default_item, parent, false))
        return GameDefaultItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDefaultList.size
    }

    fun bindItemViewHolder(holder: GameDefaultItemViewHolder, position: Int) {
        val entity = mDefaultList[position]
        holder.binding.entity = entity

        // Maps the entry's type to a label, and any unrecognised type shows an empty label.
        holder.binding.type.text = when (entity.type) {
            "upload" -> "上次投稿"
            "played" -> "最近玩过"
            "follow" -> "我关注的"
            else -> ""
        }

        holder.itemView.setOnClickListener {
            if (mContext is Activity) {
                val intent = Intent()
                // Builds a minimal GameEntity from the entry's id, icon and name, so the caller
                // gets the same kind of extra as from GameAdapter. A null gameId becomes an empty
                // string.
                intent.putExtra(GameEntity::class.java.simpleName, GameEntity(id = entity.gameId ?: "", mIcon = entity.gameIcon, mName = entity.gameName))
                (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                (mContext as Activity).finish()
            }
        }

    }
}
