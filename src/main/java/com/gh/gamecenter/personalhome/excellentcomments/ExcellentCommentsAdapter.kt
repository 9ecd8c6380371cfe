/*
 * Shows a paged list of MyRating comments in a RecyclerView, with one extra footer row for
 * loading, failure or end-of-list state. Each comment row shows tagged text, a game icon and a
 * vote toggle; the toggle calls voteComment or unvoteComment on the view model and changes the row
 * and the item only inside the success callback. Expansion state is kept in expandedPositions, so
 * a row the user expanded stays expanded when it is bound again. A long press copies the comment
 * without its tags and cancels the next tap on the row, which would otherwise open the reply
 * screen.
 */
package com.gh.gamecenter.personalhome.excellentcomments

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.SyncDataBetweenPageHelper
import com.gh.common.util.TextHelper
import com.gh.common.util.copyToClipboard
import com.gh.common.util.ifLogin
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.view.ExpandTextView
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.UserCommentHistoryItemViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.ItemUserCommentHistoryBinding
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.rating.MyRating
import com.ghyx.game.R

import java.util.regex.Pattern

class ExcellentCommentsAdapter(
    context: Context,
    val mListViewModel: ExcellentCommentsViewModel,
    val mEntrance: String
) : BaseListAdapter<MyRating>(context) {
    /**
     * Positions the user has expanded; a missing key reads as false, so rows start at three lines.
     */
    private var expandedPositions = SparseBooleanArray()

    // 101 为底部加载视图，100 为评论条目
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, because getItemCount adds one row after the
        // data.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun getItemCount(): Int {
        // With no data the count is 0, so no footer is shown either; with 10 ratings it is 11 and
        // position 10 is the footer.
        return if (dataList.isNullOrEmpty()) 0 else dataList.size + 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 101) {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        } else {
            val binding = ItemUserCommentHistoryBinding.bind(
                mLayoutInflater.inflate(
                    R.layout.item_user_comment_history, parent, false))

            UserCommentHistoryItemViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserCommentHistoryItemViewHolder) {
            val item = dataList[position]
            var isLongClicking = false

            holder.binding.myRating = item

            // 设置分割线
            holder.binding.divider.visibility = if (position == 0) View.GONE else View.VISIBLE

            // 设置展开状态
            val maxLine = if (expandedPositions.get(holder.adapterPosition))
                Int.MAX_VALUE
            else
                3
            // An expanded row gets Int.MAX_VALUE lines and is marked expanded; any other row is
            // capped at 3 lines.
            holder.binding.tvComment.setExpandMaxLines(maxLine)
            holder.binding.tvComment.setIsExpanded(maxLine == Int.MAX_VALUE)

            holder.binding.gameIcon.displayGameIcon(item.game.getRawIconIfExisted(), item.game.iconSubscript)
            // 正则表达式分析内容中的 TAG
            if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(item.content)
                    .find()
            ) {
                // Only content with a <tag>…</tag> pair followed by more text goes through
                // formatTaggedText, colored with theme_font.
                val str = TextHelper.formatTaggedText(item.content, R.color.theme_font)
                holder.binding.tvComment.setTextWithHighlightedTextWrappedInsideWrapper(str)
            } else {
                holder.binding.tvComment.setTextWithHighlightedTextWrappedInsideWrapper(
                    item.content)// 设置评价内容
            }
            // 记录内容展开状态
            holder.itemView.findViewById<ExpandTextView>(com.ghyx.game.R.id.tv_comment).apply {
                setExpandCallback(object : ExpandTextView.ExpandCallback{
                    override fun onExpand() {
                        // adapterPosition is read when the expansion happens, not at bind time, so
                        // the stored key is where the row sits at that moment.
                        expandedPositions.put(holder.adapterPosition, true)
                    }
                })
            }

            holder.binding.vote.setOnClickListener {
                mContext.ifLogin(mEntrance) {
                    // The button's checked state sets the direction: unchecked sends a vote,
                    // checked sends an unvote.
                    if (!holder.binding.vote.isChecked) {
                            mListViewModel.voteComment(item.game.id, item.id) {
                                // Runs only after the server call succeeds; a count of 5 becomes
                                // 6, and the item is updated as well so a later rebind shows the
                                // same value.
                                val votedNum = item.vote + 1
                                holder.binding.vote.text = votedNum.toString()
                                holder.binding.vote.isChecked = true
                                item.vote = votedNum
                                item.me.isVoted = true
                            }
                    } else {
                        mListViewModel.unvoteComment(item.game.id, item.id) {
                            val votedNum = item.vote - 1
                            // A count that drops to 0 shows empty text instead of "0".
                            holder.binding.vote.text = if (votedNum == 0) "" else votedNum.toString()
                            holder.binding.vote.isChecked = false
                            item.vote = votedNum
                            item.me.isVoted = false
                        }
                        }
                }
            }

            holder.binding.gameInfo.setOnClickListener {
                MtaHelper.reportEvent("我的光环_新", "我的游戏评论", "游戏详情")
                DirectUtils.openGameDetail(mContext, item.game.id, "我的游戏评论")
            }

            holder.binding.root.setOnClickListener {
                // A long press on the comment text sets this flag; the next tap on the row is
                // swallowed and clears it, so copying does not also open the detail screen.
                if (isLongClicking) {
                    isLongClicking = false
                    return@setOnClickListener
                }
                MtaHelper.reportEvent("我的光环_新", "我的游戏评论", "评论详情")
                val intent = RatingReplyActivity.getCommentIdIntent(
                        mContext,
                        item.game.id,
                        item.id,
                        false,
                    "我的游戏评论",
                    ""
                )
                // Passes request code 100 and this row's position to the helper that starts the
                // reply screen for a result.
                SyncDataBetweenPageHelper.startActivityForResult2(
                    mContext,
                    intent,
                    100, position)
            }

            holder.binding.tvComment.setOnLongClickListener {
                isLongClicking = true
                // 复制用户评论（去除标签）
                Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace(item.content, "").copyToClipboard()
                // Returning true marks the long press as handled.
                true
            }
        } else if (holder is FooterViewHolder) {
            holder.initItemPadding()
            // The footer text follows the adapter's loading, loadFailed and listOver flags.
            holder.initFooterViewHolder(loading, loadFailed, listOver, R.string.ask_loadover_hint)
        }
    }

}
