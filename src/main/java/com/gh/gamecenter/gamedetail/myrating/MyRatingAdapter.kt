/*
 * Binds the user's game ratings into a RecyclerView, with one footer row after them that shows
 * loading, failure or end-of-list state. Each rating row shows the game icon and tags, a
 * collapsible comment with tags highlighted, and a vote toggle that changes the row only after the
 * view model's like or cancel call succeeds. Expanded comments are tracked by adapter position in
 * a sparse array, so a rebind keeps them open. Taps open the game or the reply screen, and a long
 * press copies the comment text without its tag markup.
 */
package com.gh.gamecenter.gamedetail.myrating

import android.content.Context
import android.util.SparseBooleanArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.HighlightTextUtils
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.TagViewUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.copyText
import com.gh.common.util.runIfLogin
import com.gh.common.util.setExpandText
import com.gh.common.util.setGoneIf
import com.gh.common.view.ExpandTextView
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ItemMyGameRatingBinding
import com.gh.gamecenter.entity.TagStyleEntity
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.rating.MyRating
import com.ghyx.game.R
import java.util.regex.Pattern

class MyRatingAdapter(context: Context,
                      val mEntrance: String,
                      val mListViewModel: MyRatingViewModel) : BaseListAdapter<MyRating>(context) {

    /**
     * Keys are adapter positions, not rating ids, so if rows are reordered or removed the expanded
     * state stays with the position and not with the rating.
     */
    var expandedPositions = SparseBooleanArray()

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so the footer is not shown either; 10 ratings give
        // 11 rows, and the last one is the footer.
        return if (dataList.isNullOrEmpty()) 0 else dataList.size + 1
    }

    // 101: footer, 100: rating item
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) 101 else 100
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyRatingViewHolder) {
            // This flag is local to each bind and is shared only by the click and long-click
            // listeners created in that bind.
            var skipClick = false
            val rating = dataList[position]
            val binding = holder.binding
            binding.rating = rating

            // Collapsed comments show 3 lines; Int.MAX_VALUE also marks the expanded state on the
            // next line.
            val maxLines = if (expandedPositions[holder.adapterPosition]) Int.MAX_VALUE else 3

            binding.apply {
                tvComment.setExpandMaxLines(maxLines)
                tvComment.setIsExpanded(Int.MAX_VALUE == maxLines)
            }

            binding.gameIcon.displayGameIcon(rating.game.getRawIconIfExisted(), rating.game.iconSubscript)
            // Tag highlighting applies only when a <tag>…</tag> pair is followed by more text; all
            // other content is set unchanged.
            if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(rating.content).find()) {
                val content = HighlightTextUtils.highlightTags(rating.content, R.color.theme_font)
                binding.tvComment.setExpandText(content, highlightLink = true)
            } else {
                binding.tvComment.setExpandText(rating.content, highlightLink = true)
            }
            binding.tvComment.setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    // The position is read when the expand happens, not at bind time, so it
                    // matches the row's current position.
                    expandedPositions.put(holder.adapterPosition, true)
                }
            })
            TagViewUtils.fillTagsDefaultMargin(mContext, binding.labelList, rating.game.tag as List<TagStyleEntity>)
            // Rows with no tags hide the tag container.
            binding.labelList.setGoneIf(binding.labelList.childCount == 0)

            binding.vote.setOnClickListener {
                mContext.runIfLogin(mEntrance) {
                    // The checked state picks like or cancel. The count, the text and me.isVoted
                    // change only inside the success callback, so a failed request leaves the row
                    // as it was.
                    if (!binding.vote.isChecked) {
                        mListViewModel.likeComment(rating.game.id, rating.id) {
                            val vote = rating.vote + 1
                            binding.vote.text = vote.toString()
                            binding.vote.isChecked = true
                            rating.vote = vote
                            rating.me.isVoted = true
                        }
                    } else {
                        mListViewModel.cancelLike(rating.game.id, rating.id) {
                            val vote = rating.vote - 1
                            // A count of zero shows empty text instead of "0".
                            binding.vote.text = if (vote == 0) "" else vote.toString()
                            binding.vote.isChecked = false
                            rating.vote = vote
                            rating.me.isVoted = false
                        }
                    }
                }
            }

            binding.gameInfo.setOnClickListener {
                TrackUtils2.trackEvent("我的光环_新", "我的游戏评论", "游戏详情")
                BrowserLauncher.openGame(mContext, rating.game.id, "我的游戏评论")
            }

            binding.commentInfo.setOnClickListener {
                // a long press on the comment also triggers this click, which is ignored once
                if (skipClick) {
                    skipClick = false
                    return@setOnClickListener
                }
                TrackUtils2.trackEvent("我的光环_新", "我的游戏评论", "评论详情")
                mContext.run {
                    val intent = RatingReplyActivity.getCommentIdIntent(this, rating.game.id, rating.id, false, "我的游戏评论", "")
                    // Starts the reply screen with request code 100 and the position captured when
                    // this row was bound.
                    ActivityResultHelper.instance.startActivityForResult2(this, intent, 100, position)
                }
            }

            binding.tvComment.setOnLongClickListener {
                skipClick = true
                val content = rating.content
                // The non-greedy pattern removes each <tag …>…</tag> block, including its inner
                // text, before copying. Returning true consumes the long press.
                content.replace("<tag[^>]*?>[\\s\\S]*?<\\/tag>".toRegex(), "").copyText()
                true
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            holder.initFooterViewHolder(loading, loadFailed, listOver)
        }
    }

    /**
     * Only the two view types from getItemViewType are accepted; any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        100 -> MyRatingViewHolder(ItemMyGameRatingBinding.bind(mLayoutInflater.inflate(R.layout.item_my_game_rating, parent, false)))
        101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        else -> throw NullPointerException()
    }
}
