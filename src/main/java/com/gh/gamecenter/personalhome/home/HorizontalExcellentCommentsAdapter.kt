/*
 * Shows a user's ratings as a horizontal row of comment cards, one card per MyRating. Each card's
 * width is derived from the screen width, and its margins depend on whether it is first or last.
 * Content starting with a tag block is rendered through TextHelper. Clicks open the game detail or
 * the rating's reply page.
 */
package com.gh.gamecenter.personalhome.home

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.DirectUtils
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.TextHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.adapter.viewholder.UserHomeAmwayItemViewHolder
import com.gh.gamecenter.databinding.UserHomeAmwayItemBinding
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.rating.MyRating
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter
import java.util.regex.Pattern

class HorizontalExcellentCommentsAdapter(context: Context, private val ratings: List<MyRating>) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Read once at construction; every card width below is computed from it.
     */
    private val screenWidth = context.resources.displayMetrics.widthPixels

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(group, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds UserHomeAmwayItemViewHolder.
        bindItemView(holder as UserHomeAmwayItemViewHolder, position)
    }

    override fun getItemCount(): Int {
        return ratings.size
    }

    /**
     * The second argument receives the view type, not a position, and is unused.
     */
    fun createItemViewHolder(parent: ViewGroup, position: Int): UserHomeAmwayItemViewHolder {
        return UserHomeAmwayItemViewHolder(UserHomeAmwayItemBinding.bind(mLayoutInflater.inflate(R.layout.user_home_amway_item, parent, false)))
    }

    fun bindItemView(holder: UserHomeAmwayItemViewHolder, position: Int) {

        val binding = holder.binding
        binding.rating = ratings[position]

        val rating = ratings[position]

        binding.root.apply {
            val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
            // The first card gets a 16dp left edge and later cards a 12dp gap; only the last card
            // gets a 16dp right edge.
            layoutParams.leftMargin = if (position == 0) dpToPx(16f) else dpToPx(12f)
            layoutParams.rightMargin = if (position == itemCount - 1) dpToPx(16f) else 0
            this.layoutParams = layoutParams
        }

        holder.itemView.apply {
            layoutParams?.apply {
                // On a 360dp-wide screen, cards that are not last are 300dp wide. A sole card is
                // 328dp, which fills the row exactly between its two 16dp margins.
                width = screenWidth - if (position == itemCount - 1) {
                    if (itemCount == 1) {
                        dpToPx(32f)
                    } else {
                        dpToPx(16f)
                    }
                } else {
                    dpToPx(60f)
                }
            }
        }

        binding.gameIcon.displayGameIcon(rating.game.getRawIconIfExisted(), rating.game.iconSubscript)

        // Content starting with a <tag>...</tag> block is shown with the tag highlighted
        val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
        val matcher = pattern.matcher(rating.content)
        // find only tests for the tag block; TextHelper formats the whole content string, not the
        // matched groups.
        if (matcher.find()) {
            val descContent = TextHelper.formatTaggedText(rating.content, R.color.theme_font)
            binding.content.text = descContent
        } else {
            binding.content.text = rating.content
        }

        binding.divider.setOnClickListener {
            DirectUtils.openGameDetail(mContext, rating.game.id, "个人主页-优秀评论")
        }

        binding.container.setOnClickListener {
            val intent = RatingReplyActivity.getCommentIdIntent(mContext, rating.game.id, rating.id, false, "个人主页-优秀评论", "")
            // Starts the reply page for a result under request code 100, also handing over this
            // card's adapter position.
            SyncDataBetweenPageHelper.startActivityForResult2(mContext, intent, 100, position)
        }
    }
}
