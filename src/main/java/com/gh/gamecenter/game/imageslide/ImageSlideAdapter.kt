/*
 * Supplies the game items for one image-slide column, using GameHorizontalSimpleItemViewHolder
 * rows with white names. Each row's padding depends on its position, so the first item leaves room
 * for the column icon. Tapping a game's name or icon opens its detail page with a source label.
 * Tapping elsewhere on the row goes to the listener shared with the column icon. The column entity
 * can be replaced through setEntity, but the caller must refresh the list itself.
 */
package com.gh.gamecenter.game.imageslide

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.StringUtils
import com.gh.common.util.dpToPx
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.game.horizontal.GameHorizontalSimpleItemViewHolder
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class ImageSlideAdapter(context: Context,
                        subject: GameEntity,
                        private val skipListener: View.OnClickListener,
                        private val entrance: String, private val showGif: Boolean
) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {
    /**
     * Replaced by setEntity; the holder calls notifyDataSetChanged after each swap.
     */
    private var entity: GameEntity = subject

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as GameHorizontalSimpleItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GameHorizontalSimpleItemViewHolder {
        val binding = DataBindingUtil.inflate<GameHorizontalSimpleItemBinding>(mLayoutInflater, R.layout.game_horizontal_simple_item, parent, false)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = params

        // 设置游戏名称颜色为白色
        binding.nameView.setTextColor(Color.WHITE)
        if (!showGif) {
            // Only the false case is tagged, so an icon view keeps no tag_show_gif value when
            // showGif is true.
            binding.iconView.setTag(com.ghyx.game.R.id.tag_show_gif, false)
        }

        return GameHorizontalSimpleItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Throws if games is null; the holder only creates or updates this adapter after checking
        // that games is non-null and non-empty.
        return entity.games!!.size
    }

    fun bindItem(holder: GameHorizontalSimpleItemViewHolder, position: Int) {
        // With 5 games, item 0 gets start 180dp and end 0, item 4 gets start 16dp and end 20dp. A
        // single game gets both 180dp start and 20dp end.
        val endPadding = if (position == itemCount - 1) dpToPx(20F) else 0
        val startPadding = dpToPx(if (position == 0) 180F else 16F)
        holder.binding.root.setPadding(startPadding, 0, endPadding, dpToPx(24F))

        val game = entity.games?.get(position)
        holder.binding.setGame(game)

        holder.itemView.isClickable = false
        // The name and icon both open the game detail page, while the rest of the row falls
        // through to skipListener below.
        holder.binding.nameView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openGameDetail(game, position)
            }
        })
        holder.binding.iconView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openGameDetail(game, position)
            }
        })

        holder.itemView.setOnClickListener(skipListener)
    }

    private fun openGameDetail(gameEntity: GameEntity?, position: Int) {
        // The source label is built from the entrance, the column name and the 1-based position.
        // Entrance "home", column "X" and position 0 give "(home:X-列表[1])".
        GameDetailActivity.startWithEntityEvent(mContext, gameEntity,
                StringUtils.combineString("(" + entrance + ":", entity.name, "-列表[", (position + 1).toString(), "])"),
                gameEntity?.exposureEvent)
    }

    fun setEntity(subjectEntity: GameEntity) {
        // The swap is skipped only when the new entity equals the current one by equals.
        if (entity != subjectEntity) {
            entity = subjectEntity
        }
    }
}
