/*
 * Shows a user's game rating history in a RecyclerView as up to four kinds of rows: an optional
 * horizontal strip of excellent comments, a title row with a filter popup, one row per comment,
 * and a trailing footer. getItemViewType picks each row's type from whichever field of
 * UserCommentHistoryItemData is set, and onCreateViewHolder and onBindViewHolder then build and
 * fill the matching holder. Clicks go to the view model for voting and filtering, or start other
 * activities. Binding shares some adapter state: hasExcellentComments drives the divider rule,
 * expandedPositions keeps expanded text across recycling, and titleBottom is measured after
 * layout.
 */
package com.gh.gamecenter.personalhome.home

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.TextHelper
import com.gh.common.util.copyToClipboard
import com.gh.common.util.getColorById
import com.gh.common.util.ifLoginWithContext
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.util.showAutoOrientation
import com.gh.common.view.BugFixedPopupWindow
import com.gh.common.view.ExpandTextView
import com.gh.common.view.FixLinearLayoutManager
import com.gh.gamecenter.adapter.viewholder.ExcellentCommentsHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.UserCommentHistoryItemViewHolder
import com.gh.gamecenter.adapter.viewholder.UserCommentTitleHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.ItemUserCommentHistoryBinding
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.excellentcomments.ExcellentCommentsActivity
import com.ghyx.game.R
import java.util.regex.Pattern

/**
 * Row view types for the data rows; the footer uses the separate literal 101 in getItemViewType
 * and onCreateViewHolder.
 */
private const val EXCELLENT_COMMENTS = 900
private const val USER_COMMENT_TITLE = 901
private const val USER_COMMENT_HISTORY = 902

class UserCommentHistoryAdapter(context: Context, val mEntrance: String, val mListViewModel: UserCommentHistoryViewModel) : ListAdapter<UserCommentHistoryItemData>(context) {
    /**
     * Becomes true the first time an excellent-comments holder is created, and nothing in this
     * class sets it back to false; the divider rule reads it to tell which position holds the
     * first comment row.
     */
    private var hasExcellentComments: Boolean = false

    /**
     * Keyed by adapter position; an entry is true once that row's ExpandTextView has reported an
     * expansion.
     */
    private var expandedPositions = SparseBooleanArray()

    /**
     * Bottom edge of the title row inside its parent, in pixels, written after the row is laid out
     * and left public for callers to read.
     */
    var titleBottom = 0

    /**
     * Excellent strips match when their lists have the same size, title rows always match, and
     * comment rows match by comment id; mixed or unknown kinds fall back to the base class.
     */
    override fun areItemsTheSame(oldItem: UserCommentHistoryItemData?, newItem: UserCommentHistoryItemData?): Boolean {
        return when {
            oldItem?.excellentComments != null && newItem?.excellentComments != null -> oldItem.excellentComments?.size == newItem.excellentComments?.size
            oldItem?.title != null && newItem?.title != null -> true //标题Holder内容都是一样的，所以同是标题时就是相同item
            oldItem?.normalComment != null && newItem?.normalComment != null -> oldItem.normalComment?.id == newItem.normalComment?.id  //评论item判断评论的唯一标识
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * Uses the same checks as areItemsTheSame, so only the strip's list size or the comment id is
     * compared here, not the text or vote count.
     */
    override fun areContentsTheSame(oldItem: UserCommentHistoryItemData?, newItem: UserCommentHistoryItemData?): Boolean {
        return when {
            oldItem?.excellentComments != null && newItem?.excellentComments != null -> oldItem.excellentComments?.size == newItem.excellentComments?.size
            oldItem?.title != null && newItem?.title != null -> true //标题Holder内容都是一样的，所以同是标题时就是相同item
            oldItem?.normalComment != null && newItem?.normalComment != null -> oldItem.normalComment?.id == newItem.normalComment?.id  //评论item判断评论的唯一标识
            else -> super.areContentsTheSame(oldItem, newItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {

        EXCELLENT_COMMENTS -> {
            hasExcellentComments = true
            ExcellentCommentsHolder(mLayoutInflater.inflate(R.layout.item_excellent_comments, parent, false))
        }

        USER_COMMENT_TITLE -> UserCommentTitleHolder(mLayoutInflater.inflate(R.layout.item_user_comment_title, parent, false))

        USER_COMMENT_HISTORY -> {
            val view = ItemUserCommentHistoryBinding.bind(mLayoutInflater.inflate(R.layout.item_user_comment_history, parent, false))
            UserCommentHistoryItemViewHolder(view)
        }

        // The footer type returned for the last position; any other unknown type throws.
        101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))

        else -> throw NullPointerException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is ExcellentCommentsHolder) {
            // The non-null assertion holds because getItemViewType gives this type only when
            // excellentComments is set.
            val excellentCommentsList = mEntityList[position].excellentComments!!
            // The "more" link appears only past ten comments; with 14 comments the strip shows the
            // first 10 and the link opens the full list.
            holder.excellentCommentMore.visibility = if (excellentCommentsList.size > 10) View.VISIBLE else View.GONE
            holder.excellentCommentMore.setOnClickListener {
                mContext.startActivity(ExcellentCommentsActivity.newIntent(mContext, mListViewModel.userId, mEntrance, "优秀评论-查看更多"))
            }
            holder.excellentCommentList.apply {
                layoutManager = FixLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = HorizontalExcellentCommentsAdapter(mContext, if (excellentCommentsList.size > 10) excellentCommentsList.subList(0, 10) else excellentCommentsList)
                // Clears any fling listener left on the reused horizontal list.
                this.onFlingListener = null
            }

        } else if (holder is UserCommentTitleHolder) {
            // Posted so the bottom is read after layout, when the view has its measured position.
            holder.itemView.post {
                titleBottom = holder.itemView.bottom
            }
            // The title text and the arrow both open the same filter popup.
            holder.title.setOnClickListener {
                showFilterWindow(holder.title, holder.arrow)
            }
            holder.arrow.setOnClickListener {
                showFilterWindow(holder.title, holder.arrow)
            }

        } else if (holder is UserCommentHistoryItemViewHolder) {
            // Local to this bind and shared by the long-click and root click listeners below, so a
            // long press on the text can make the root skip its next click once.
            var clickedOnLongClick = false
            val rating = mEntityList[position].normalComment!!

            holder.binding.myRating = rating

            //处理分割线
            holder.binding.divider.visibility = if (hasExcellentComments && position == 2 || !hasExcellentComments && position == 1) {
                View.GONE
            } else View.VISIBLE

            //处理Expandable TextView Item复用时展开和收起状态的保持
            val maxLines = when {
                // Rows recorded as expanded show every line; all other rows collapse to 3 lines,
                // and setIsExpanded is true only in the unlimited case.
                expandedPositions.get(holder.adapterPosition) -> Int.MAX_VALUE
                else -> 3
            }
            holder.binding.tvComment.setExpandMaxLines(maxLines)
            holder.binding.tvComment.setIsExpanded(Int.MAX_VALUE == maxLines)


            holder.binding.gameIcon.displayGameIcon(rating.game.getRawIconIfExisted(), rating.game.iconSubscript)

            // Content with a <tag>word</tag> prefix followed by text first gets theme coloring
            // from TextHelper before the highlight wrapper is applied.
            if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(rating.content).find()) {
                holder.binding.tvComment.setTextWithHighlightedTextWrappedInsideWrapper(TextHelper.applyThemeColor(rating.content, R.color.theme_font), copyable = true)
            } else {
                holder.binding.tvComment.setTextWithHighlightedTextWrappedInsideWrapper(rating.content, copyable = true)
            }

            // 记录展开状态
            holder.itemView.findViewById<ExpandTextView>(com.ghyx.game.R.id.tv_comment).setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    expandedPositions.put(holder.adapterPosition, true)
                }
            })

            holder.binding.vote.setOnClickListener {
                ifLoginWithContext(mContext, mEntrance) {
                    // The checked state decides between vote and unvote, and the count, check mark
                    // and rating fields change only inside the callback passed to the view model.
                    if (!holder.binding.vote.isChecked) {
                        mListViewModel.voteComment(rating.game.id, rating.id) {
                            var vote = rating.vote
                            vote += 1
                            holder.binding.vote.text = vote.toString()
                            holder.binding.vote.isChecked = true
                            rating.vote = vote
                            rating.me.isVoted = true
                        }
                    } else {
                        mListViewModel.unvoteComment(rating.game.id, rating.id) {
                            var vote = rating.vote
                            vote -= 1
                            // A count that drops to zero shows blank text instead of "0"; for
                            // example, unvoting at 1 leaves 0 and an empty label.
                            holder.binding.vote.text = if (vote == 0) "" else vote.toString()
                            holder.binding.vote.isChecked = false
                            rating.vote = vote
                            rating.me.isVoted = false
                        }
                    }
                }
            }

            holder.binding.gameInfo.setOnClickListener {
                MtaHelper.reportEvent("我的光环_新", "我的游戏评论", "游戏详情")
                DirectUtils.openGameDetail(mContext, rating.game.id, "我的游戏评论")
            }

            holder.binding.root.setOnClickListener {
                // Swallows the click that follows a long press on the comment text, then clears
                // the flag.
                if (clickedOnLongClick) {
                    clickedOnLongClick = false
                    return@setOnClickListener
                }
                MtaHelper.reportEvent("我的光环_新", "我的游戏评论", "评论详情")
                // Opens the comment detail screen for a result with request code 100, passing this
                // row's position along.
                SyncDataBetweenPageHelper
                    .startActivityForResult2(mContext, RatingReplyActivity.getCommentIdIntent(mContext, rating.game.id, rating.id, false, "我的游戏评论", ""),
                        100, position)
            }


            holder.binding.tvComment.setOnLongClickListener {
                clickedOnLongClick = true
                val realContent = rating.content
                // Strips every <tag...>...</tag> element before copying, so "<tag>x</tag>hello"
                // copies as "hello"; returning true consumes the long press.
                val regex = Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")
                realContent.replace(regex, "").copyToClipboard()
                true
            }


        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // Shows the loading, network-error or load-over state using the flags kept by the base
            // adapter.
            holder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.ask_loadover_hint)

        }

    }

    /**
     * Builds a fresh popup with one inflated row per filter and highlights the row whose text
     * equals the view model's current filter. Picking a row updates the title text and the view
     * model's filterType, then closes the popup. The arrow is turned 180 degrees while the popup
     * is open and is reset on dismiss.
     */
    private fun showFilterWindow(anchor: TextView, arrow: View) {
        val filters = arrayListOf("全部评论", "精彩评论", "安利墙")
        val inflater = LayoutInflater.from(mContext)
        val popupContainer = inflater.inflate(R.layout.layout_user_history_filter, null)
        val popupWindow = BugFixedPopupWindow(popupContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val container = popupContainer.findViewById<LinearLayout>(R.id.container)
        filters.forEach { filter ->
            val tv = inflater.inflate(R.layout.item_user_comment_history_filter, container, false)
            container.addView(tv)
            val hintTv = tv.findViewById<TextView>(com.ghyx.game.R.id.hint_text)
            hintTv.text = filter
            if (mListViewModel.filterType.displayText == filter) {
                hintTv.setTextColor(getColorById(R.color.theme))
            }
            tv.setOnClickListener {
                anchor.text = filter
                // The display text is mapped back to a TYPE value, so these labels must match the
                // ones fromDisplayText recognizes.
                mListViewModel.filterType = UserCommentHistoryViewModel.TYPE.fromDisplayText(filter)
                popupWindow.dismiss()
            }
        }
        popupWindow.setOnDismissListener {
            arrow.rotation = 0f
        }
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        arrow.rotation = 180f
        popupWindow.showAutoOrientation(anchor)
    }

    companion object {

    }

    override fun getItemViewType(position: Int): Int = when (position) {
        // The last position is always the footer (type 101), one slot past the end of mEntityList. So
        // mEntityList[position] is only read for positions below mEntityList.size.
        itemCount - 1 -> 101
        else -> {
            // The checks run in order, so a row that has excellentComments is drawn as the strip
            // even if title is also set, and a row with neither field set is drawn as a comment.
            val data = mEntityList[position]
            when {
                data.excellentComments != null -> EXCELLENT_COMMENTS
                data.title != null -> USER_COMMENT_TITLE
                else -> USER_COMMENT_HISTORY
            }
        }
    }

    /**
     * One extra slot holds the footer, but an empty or null list reports 0 rows, so no footer is
     * shown on its own.
     */
    override fun getItemCount(): Int = if (!mEntityList.isNullOrEmpty()) mEntityList.size + 1 else 0

}
