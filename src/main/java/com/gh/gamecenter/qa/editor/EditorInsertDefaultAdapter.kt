/*
 * Lists a fixed set of default game suggestions, each tagged with why it is offered, and returns
 * the tapped one to the calling activity as a GameEntity. The list is taken at construction, and
 * its size is the item count.
 */
package com.gh.gamecenter.qa.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity
import com.ghyx.game.R

class EditorInsertDefaultAdapter(context: Context, private val mDefaultList: List<EditorInsertDefaultEntity>) : BaseRecyclerAdapter<GameDefaultItemViewHolder>(context) {
    override fun onBindViewHolder(holder: GameDefaultItemViewHolder, position: Int) {
        val entity = mDefaultList[position]
        holder.binding.entity = entity
        // Type codes follow, played and upload map to fixed labels; any other code leaves the
        // label empty.
        holder.binding.type.text = when (entity.type) {
            "follow" -> "我关注的"
            "played" -> "最近玩过"
            "upload" -> "上次投稿"
            else -> ""
        }
        holder.itemView.setOnClickListener {
            if (mContext is Activity) {
                // The result is a new GameEntity built from the suggestion's id, icon and name,
                // with null in the third slot. It is stored under GameEntity's simple class name,
                // the same key GameListAdapter uses.
                val intent = Intent().apply { putExtra(GameEntity::class.java.simpleName, GameEntity(entity.gameId, entity.gameIcon, null, entity.gameName)) }
                (mContext as Activity).setResult(Activity.RESULT_OK, intent)
                (mContext as Activity).finish()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameDefaultItemViewHolder {
        return GameDefaultItemViewHolder(EditorInsertDefaultItemBinding.bind(mLayoutInflater.inflate(R.layout.editor_insert_default_item,
                parent, false)))
    }

    override fun getItemCount(): Int {
        return mDefaultList.size
    }
}
