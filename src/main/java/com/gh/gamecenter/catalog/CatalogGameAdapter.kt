/*
 * Binds a list of games to icon items and reports clicks on them. Each bind sets the game on the
 * data-binding layout, delays marking the name as selected and attaches GameClickListener. That
 * listener opens the game detail page and calls trackTargetClick on the shared
 * SpecialCatalogViewModel with selectedPosition and the item position. updateGames replaces the
 * list and uses signature, a pair of the list size and all ids joined together, to choose how to
 * notify.
 */
package com.gh.gamecenter.catalog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.gh.base.BaseViewHolder
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameIconItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class CatalogGameAdapter(context: Context, val viewModel: SpecialCatalogViewModel, list: List<GameEntity>) :
    BaseRecyclerAdapter<CatalogGameAdapter.GameViewHolder>(context) {

    private var games: List<GameEntity> = list

    val title = "精选分类"

    /**
     * Stays -1 unless set from outside, and is passed to trackTargetClick unchanged.
     */
    var selectedPosition = -1

    // 记录数量和id拼接，用于列表刷新时判断更新方式
    private var signature: Pair<Int, String>? = null

    /**
     * An empty starting list leaves signature null, so the first updateGames always triggers a
     * full refresh.
     */
    init {
        var ids = ""
        list.forEach {
            ids += it.id
        }
        if (ids.isNotEmpty()) {
            signature = Pair(games.size, ids)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameViewHolder {
        val binding = DataBindingUtil.inflate<GameIconItemBinding>(mLayoutInflater, R.layout.catalog_subject_game_item, parent, false)
        return GameViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        holder.binding.apply {
            (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Positions 0 to 2 get a 16dp top margin and every later position gets 24dp.
                topMargin = (if (position > 2) 24F else 16F).dpToPxFromApp()
                root.layoutParams = this
            }

            val game = games[position]
            this.game = game
            executePendingBindings()

            val textView = holder.binding.nameTextView
            // The name is marked selected after 500 ms. A view already selected by an earlier bind
            // gets no new post.
            if (!textView.isSelected) {
                nameTextView.postDelayed(SelectTextRunnable(this), 500L)
            }
            root.setOnClickListener(GameClickListener(this, game, this@CatalogGameAdapter, position))
        }
    }

    override fun getItemCount(): Int {
        return games.size
    }

    fun updateGames(update: List<GameEntity>) {
        var newIds = ""
        update.forEach { newIds += it.id }
        games = update
        // Example: the old signature is (3, "abc"). New ids "abd" with size 3 refresh items 0 to 2
        // in place. Size 4 calls notifyDataSetChanged. The same "abc" with size 3 sends no
        // notification at all.
        if (signature != null && signature?.first == update.size && signature?.second != newIds) {
            this.notifyItemRangeChanged(0, itemCount)
        } else if (signature == null || signature?.first != update.size) {
            this.notifyDataSetChanged()
        }
        signature = Pair(update.size, newIds)
    }

    class SelectTextRunnable(private val binding: GameIconItemBinding) : Runnable {
        override fun run() {
            binding.nameTextView.isSelected = true
        }
    }

    class GameViewHolder(val binding: GameIconItemBinding) : BaseViewHolder<Any>(binding.root)

    class GameClickListener(private val binding: GameIconItemBinding, private val game: GameEntity, private val adapter: CatalogGameAdapter, private val position: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            GameDetailActivity.startWithIdEvent(adapter.mContext, game.id, "(${adapter.title})", game.exposureEvent)
            adapter.viewModel.trackTargetClick("专题", binding.game?.subjectName ?: "", binding.game?.name ?: "", adapter.selectedPosition, position)
        }
    }
}
