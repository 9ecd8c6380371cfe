/*
 * Supplies item views for a horizontal grid of games drawn from a subject's data list, where
 * subjectEntity.list is the number of rows per column, so positions fill each column top to bottom
 * before moving right. getHeaderCount offsets every adapter position into the data list, and
 * binding uses the column a position falls in to pick padding and width. updateSubject swaps in
 * new data and picks a full or ranged refresh, while updateDownloadState refreshes the items
 * matching a download. Every method requires subjectEntity.data to be non-null.
 */
package com.gh.gamecenter.game.vertical

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DownloadItemUtils
import com.gh.common.util.dpToPx
import com.gh.gamecenter.adapter.viewholder.GameViewHolder
import com.gh.gamecenter.databinding.GameItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.game.GameItemViewHolder
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import com.fenvifen.download.DownloadEntity

class GameVerticalAdapter(
        context: Context,
        private var subjectEntity: SubjectEntity,
        private var itemClickListener: (Int, GameEntity) -> Unit,
        private var transparentBackground: Boolean,
        private val showGif: Boolean) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Read once at construction; item widths are derived from it on each bind.
     */
    private val screenWidth = mContext.resources.displayMetrics.widthPixels

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItemViewHolder(holder as GameItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    // The first entry is skipped when it carries an image
    fun getHeaderCount(): Int {
        return if (subjectEntity.data!!.isNotEmpty()) {
            if (subjectEntity.data!![0].image.isNullOrEmpty()) {
                0
            } else {
                1
            }
        } else {
            0
        }
    }

    fun createItemViewHolder(parent: ViewGroup, viewType: Int): GameItemViewHolder {
        val view = mLayoutInflater.inflate(R.layout.game_item, parent, false)
        val viewHolder = GameItemViewHolder(GameItemBinding.bind(view))
        if (!showGif) {
            // Only the false case is tagged; a holder created with GIFs on carries no tag.
            viewHolder.binding.avatarView.setTag(com.ghyx.game.R.id.tag_show_gif, false)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // With 5 entries and an image on the first, 4 items are shown.
        return subjectEntity.data!!.size - getHeaderCount()
    }

    fun bindItemViewHolder(holder: GameItemViewHolder, position: Int) {
        if (transparentBackground) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        }
        // Positions 0 until list form the first column; with list 3, positions 0 to 2 get the 16dp
        // left padding.
        val paddingLeft = if (position < subjectEntity.list) {
            16F.dpToPx()
        } else {
            0
        }
        // Items in the last column get a wider right padding
        val paddingRight = if (position >= (itemCount - (if (itemCount % subjectEntity.list == 0) subjectEntity.list else itemCount % subjectEntity.list))) {
            20F.dpToPx()
        } else {
            8F.dpToPx()
        }
        holder.itemView.setPadding(paddingLeft, 8F.dpToPx(), paddingRight, 8F.dpToPx())
        // The last column starts at itemCount minus (itemCount % list), or minus list when that
        // remainder is 0: 7 items with list 3 start it at 6, and 6 items at 3. First and last
        // columns are 9dp narrower than the screen, inner ones 18dp.
        holder.itemView.layoutParams = if (position < subjectEntity.list ||
                position >= (itemCount - (if (itemCount % subjectEntity.list == 0) subjectEntity.list else itemCount % subjectEntity.list))) {
            ViewGroup.LayoutParams(screenWidth - 9F.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            ViewGroup.LayoutParams(screenWidth - 18F.dpToPx(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // Adding the header count keeps a skipped first entry from ever being bound; subjectData
        // must be non-null.
        val gameEntity = subjectEntity.data!![getHeaderCount() + position]
        val subjectData = gameEntity.subjectData!!
        holder.binding.game = gameEntity
        holder.binding.setShowFollow(subjectData.isShowSuffix)
        holder.binding.setGameName(subjectData.briefStyle)
        holder.bindGame(gameEntity)
        // Applies the binding at once rather than on the next frame.
        holder.binding.executePendingBindings()
        DownloadItemUtils.bindClickListenerWithEvent(mContext, holder.binding.downloadBtn, gameEntity, position, this,
                "", "", gameEntity.exposureEvent)
        DownloadItemUtils.bindDownloadButtonWithTag(mContext, gameEntity, GameViewHolder(holder.binding), !gameEntity.isPluggable, subjectData.briefStyle)
        // The listener gets the row within the column, not the adapter position: position 7 with
        // list 3 reports 1.
        holder.itemView.setOnClickListener { itemClickListener(position % subjectEntity.list, gameEntity) }
    }

    fun updateSubject(updateDate: SubjectEntity) {
        val oldId = subjectEntity.id
        // Captured before the swap because itemCount reads the current subject.
        val oldCount = itemCount
        val newId = updateDate.id
        subjectEntity = updateDate
        // A different id or item count forces a full refresh; otherwise every item is marked
        // changed in place.
        if (newId != oldId || itemCount != oldCount) {
            notifyDataSetChanged()
        } else {
            notifyItemRangeChanged(0, itemCount)
        }
    }

    fun updateDownloadState(entity: DownloadEntity?) {
        // A null entity refreshes everything.
        if (entity == null) {
            notifyDataSetChanged()
        } else {
            // Every entry with the matching game id is refreshed, its data index shifted by the
            // header count to an adapter position.
            for ((i, e) in subjectEntity.data!!.withIndex()) {
                if (entity.gameId == e.id) {
                    notifyItemChanged(i - getHeaderCount())
                }
            }
        }
    }
}
