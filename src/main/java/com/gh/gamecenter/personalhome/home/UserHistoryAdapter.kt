/*
 * Adapts a list of PersonalHistoryEntity records for a RecyclerView and adds one footer row after
 * the data. getItemViewType picks one of three view types, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder hands the row to bindNormalItem, bindRatingItem or the
 * footer setup. Row clicks go to itemClickCallback with the item and its position. Vote taps on
 * rating rows go through mListViewModel, and its success callback updates both the view and the
 * entity. Which rating rows are expanded is kept in expandedStates, keyed by adapter position, so
 * the state outlasts view recycling.
 */
package com.gh.gamecenter.personalhome.home

import android.content.Context
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.NewsUtils
import com.gh.common.util.TextHelper
import com.gh.common.util.ifLoginWithContext
import com.gh.common.util.setTextWithHighlightedTextWrappedInsideWrapper
import com.gh.common.util.toSpanned
import com.gh.common.view.ExpandTextView
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.adapter.viewholder.PersonalHomeRatingViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.PersonalHomeItemBinding
import com.gh.gamecenter.databinding.PersonalHomeRatingBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.personalhome.PersonalItemViewHolder
import com.ghyx.game.R
import java.util.regex.Pattern

class UserHistoryAdapter(context: Context,
                         private val mListViewModel: UserHistoryViewModel,
                         private val mEntrance: String,
                         val itemClickCallback: (PersonalHistoryEntity, Int) -> Unit) :
        ListAdapter<PersonalHistoryEntity>(context) {

    companion object {
        /**
         * Maps a history type to a fixed action phrase; any unknown type gives an empty string.
         */
        fun getActionText(type: String) = when (type) {
            "question" -> "\u63d0\u4ea4\u4e86\u95ee\u9898"
            "answer" -> "\u53d1\u5e03\u4e86\u56de\u7b54"
            "answer_vote" -> "\u8d5e\u540c\u4e86\u56de\u7b54"
            "community_article" -> "\u53d1\u5e03\u4e86\u5e16\u5b50"
            "community_article_vote" -> "\u8d5e\u540c\u4e86\u5e16\u5b50"
            "update-answer" -> "\u66f4\u65b0\u4e86\u56de\u7b54"
            "follow_question" -> "\u5173\u6ce8\u4e86\u95ee\u9898"
            else -> ""
        }

        /**
         * Puts the time from NewsUtils.getFormattedTime, a space, and the same per-type phrase
         * together; an unknown type gives "", and bindNormalItem then falls back to the user's
         * name.
         */
        fun formatHistory(type: String, date: Long) = when (type) {
            "question" -> "${NewsUtils.getFormattedTime(date)} \u63d0\u4ea4\u4e86\u95ee\u9898"
            "answer" -> "${NewsUtils.getFormattedTime(date)} \u53d1\u5e03\u4e86\u56de\u7b54"
            "answer_vote" -> "${NewsUtils.getFormattedTime(date)} \u8d5e\u540c\u4e86\u56de\u7b54"
            "community_article" -> "${NewsUtils.getFormattedTime(date)} \u53d1\u5e03\u4e86\u5e16\u5b50"
            "community_article_vote" -> "${NewsUtils.getFormattedTime(date)} \u8d5e\u540c\u4e86\u5e16\u5b50"
            "update-answer" -> "${NewsUtils.getFormattedTime(date)} \u66f4\u65b0\u4e86\u56de\u7b54"
            "follow_question" -> "${NewsUtils.getFormattedTime(date)} \u5173\u6ce8\u4e86\u95ee\u9898"
            else -> ""
        }
    }

    /**
     * Adapter positions whose rating text the user has expanded; missing keys read as false, so
     * rows start collapsed.
     */
    private val expandedStates = SparseBooleanArray()

    // 101: footer, 22: game rating, 100: normal history item
    override fun getItemViewType(position: Int) = when {
        // The footer check runs first because getItemCount adds one row: with 5 items, position 5
        // is the footer and mData[5] is never read.
        position == itemCount - 1 -> 101
        // Rows of type "game_comment" use the rating layout; every other type uses the normal
        // history layout.
        mData[position].type == "game_comment" -> 22
        else -> 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }

            22 -> {
                PersonalHomeRatingViewHolder(PersonalHomeRatingBinding.bind(
                        mLayoutInflater.inflate(R.layout.personal_home_rating, parent, false)))
            }

            else -> {
                PersonalItemViewHolder(PersonalHomeItemBinding.bind(
                        mLayoutInflater.inflate(R.layout.personal_home_item, parent, false)))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PersonalItemViewHolder -> {
                bindNormalItem(holder, position)
            }

            is PersonalHomeRatingViewHolder -> {
                bindRatingItem(holder, position)
            }

            is FooterViewHolder -> {
                holder.initItemPadding()
                // Passes mListViewModel and the adapter's loading, network error and end-of-list
                // flags, so the footer matches the list's current state.
                holder.initFooterViewHolder(mListViewModel, mIsLoading, mIsNetworkError, mIsOver)
            }
        }
    }


    private fun bindNormalItem(holder: PersonalItemViewHolder, position: Int) {
        val item = mData[holder.adapterPosition]
        holder.bind(item, mEntrance)
        holder.binding.apply {
            history = item
            userName.visibility = View.GONE
            forumNameTv.text = history?.community?.name
            avatarBorder.display(item.user?.border,
                    item.user?.icon, item.user?.auth?.icon)
            // Runs the layout's binding expressions now rather than on the next frame, before
            // userCommand's text is set below.
            executePendingBindings()
            // When formatHistory returns an empty string, the user's name is shown instead.
            userCommand.text = formatHistory(item.type, item.time).takeIf { it.isNotEmpty() }
                    ?: item.user?.name + ""
            // A tap on likeText is forwarded to the row's own click, so it fires the same
            // itemClickCallback.
            likeText.setOnClickListener {
                holder.itemView.performClick()
            }
            avatarBorder.setOnClickListener {
            }
            userCommand.setOnClickListener {
            }
        }
        holder.itemView.setOnClickListener {
            itemClickCallback.invoke(item, position)
        }
    }

    private fun bindRatingItem(holder: PersonalHomeRatingViewHolder, position: Int) {
        val item = mData[holder.adapterPosition]
        holder.binding.personalHistory = item
        holder.binding.userIcon.display(item.user?.border,
                item.user?.icon, item.user?.auth?.icon)
        // Expanded rows show all lines (Int.MAX_VALUE) and the others are capped at 3 lines;
        // setIsExpanded is derived from this same value.
        val maxLines: Int = if (expandedStates[holder.adapterPosition]) {
            Int.MAX_VALUE
        } else {
            3
        }
        holder.binding.content.setExpandMaxLines(maxLines)
        holder.binding.content.setIsExpanded(Int.MAX_VALUE == maxLines)
        // The pattern needs a non-space run inside <tag></tag> followed by at least one more
        // character. Only then does TextHelper highlight the tagged part in theme_font colour;
        // otherwise the raw content is set. Both paths keep the text copyable.
        if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(item.comment.content).find()) {
            val tagContent = TextHelper.highlightTaggedText(item.comment.content, R.color.theme_font)
            holder.binding.content.setTextWithHighlightedTextWrappedInsideWrapper(tagContent, copyable = true)
        } else {
            holder.binding.content.setTextWithHighlightedTextWrappedInsideWrapper(item.comment.content, copyable = true)
        }
        // Records the current adapter position on expand, so rebinding this row after scrolling
        // keeps it fully open.
        holder.binding.content.setExpandCallback(object : ExpandTextView.ExpandCallback {
            override fun onExpand() {
                expandedStates.put(holder.adapterPosition, true)
            }
        })
        holder.binding.userCommand.text = mContext
                .getString(R.string.personal_home_rating_command, NewsUtils.getFormattedTime(item.time), item.comment.game.name).toSpanned()
        // Tapping the command line opens the detail page of the commented game, passing mEntrance.
        holder.binding.userCommand.setOnClickListener {
            GameDetailActivity.startWithGameId(mContext, item.comment.game.id, mEntrance)
        }
        holder.binding.root.setOnClickListener {
            itemClickCallback.invoke(item, position)
        }

        holder.binding.vote.setOnClickListener {
            // The vote action runs only through ifLoginWithContext. The button's checked state
            // decides between vote and unvote.
            ifLoginWithContext(mContext, mEntrance) {
                if (!holder.binding.vote.isChecked) {
                    // The count and voted flag change only in the success callback, and they are
                    // written to the entity too, so a later rebind shows them. For example, 4
                    // votes become 5 and the button becomes checked.
                    mListViewModel.voteComment(item.comment.game.id, item.comment.id) {
                        val count = item.count.vote + 1
                        holder.binding.vote.text = count.toString()
                        holder.binding.vote.isChecked = true
                        item.count.vote = count
                        item.me.voted = true
                    }
                } else {
                    mListViewModel.unvoteComment(item.comment.game.id, item.comment.id) {
                        val count = item.count.vote - 1
                        // On unvote the count drops by one, and zero is shown as empty text: 1
                        // vote becomes "" rather than "0".
                        holder.binding.vote.text = if (count == 0) "" else count.toString()
                        holder.binding.vote.isChecked = false
                        item.count.vote = count
                        item.me.voted = false
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // A null or empty list gives 0, so the footer never shows alone; otherwise the count is
        // the list size plus one footer row.
        if (mData != null && !mData.isEmpty()) {
            return mData.size + 1
        }
        return 0
    }
}
