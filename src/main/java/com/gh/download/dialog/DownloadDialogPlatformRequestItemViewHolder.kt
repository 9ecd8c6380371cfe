/*
 * Binds a platform-request row whose content view opens VoteActivity for the given game when
 * clicked.
 */
package com.gh.download.dialog

import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.VoteActivity
import com.gh.gamecenter.databinding.DownloadDialogPlatformRequestItemBinding
import com.gh.gamecenter.entity.GameEntity

class DownloadDialogPlatformRequestItemViewHolder(private val binding: DownloadDialogPlatformRequestItemBinding) : BaseRecyclerViewHolder<Any>(binding.root) {

    fun bindItem(gameEntity: GameEntity) {
        // Each bindItem call replaces the click listener, so a recycled holder opens the vote
        // screen for whichever game it was bound to last, using that game's name and id.
        binding.content.setOnClickListener {
            val intent = VoteActivity.getIntent(it.context, gameEntity.name, gameEntity.id)
            it.context.startActivity(intent)
        }
    }

}
