/*
 * Shows rating-comment log entries in a RecyclerView, with one footer row after the data that
 * reflects the view model's loading, network-error and end-of-list state. Each entry's content is
 * scanned for <strike>…</strike> and <background>…</background> pairs. The tags are replaced by
 * spans: struck-through hint-coloured text, or white text on a theme-coloured background. Rows are
 * told apart only by position, so getItemCount and getItemViewType must agree that the footer is
 * the last row.
 */
package com.gh.gamecenter.gamedetail.rating.logs

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.GameCommentLogItemBinding
import com.gh.gamecenter.entity.RatingComment
import com.ghyx.game.R

/**
 * Entities come from ListAdapter's mEntityList, and the view model is used here only to initialise
 * the footer holder.
 */
class CommentLogsAdapter(context: Context, private val viewModel: NormalListViewModel<RatingComment>) : com.gh.gamecenter.baselist.ListAdapter<RatingComment>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than TYPE_FOOTER gets a comment log row.
        return if (viewType != TYPE_FOOTER) {
            val binding = GameCommentLogItemBinding.bind(mLayoutInflater.inflate(R.layout.game_comment_log_item, parent, false))
            CommentLogItemViewHolder(binding)
        } else {
            FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommentLogItemViewHolder) {
            // Here position is a plain data index, because getItemViewType gives only the last
            // slot to the footer.
            val ratingComment = mEntityList!![position]
            holder.binding.ratingComment = ratingComment
            // The content is set as a styled spannable built from the markup, not as the raw
            // string.
            holder.binding.content.text = buildSpannableText(ratingComment.content)
        } else if (holder is FooterViewHolder) {
            holder.initFooterViewHolder(viewModel, mIsLoading, isNetworkError(), mIsOver)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, so data rows run from 0 to itemCount - 2 and
        // mEntityList!![position] in onBindViewHolder stays in range.
        return if (position == itemCount - 1) {
            TYPE_FOOTER
        } else TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // A missing or empty list gives 0 rows, so no footer is shown until data exists; otherwise
        // one extra row is counted for the footer.
        return if (mEntityList == null || mEntityList!!.isEmpty()) {
            0
        } else mEntityList!!.size + 1
    }

    // Splits the text on <strike>/<background> tags into styled segments
    private fun buildSpannableText(s: String): SpannableStringBuilder {
        var text = s
        val spanTypes: MutableList<SpanType> = ArrayList()
        // Counts passes so the loop can stop at MAX_COUNT.
        var count = 0
        // Example: "a<strike>b</strike>c<background>d</background>e". Pass 1 takes the strike
        // pair, adding a and b(strike), and leaves "c<background>d</background>e". Pass 2 adds c
        // and d(background) and leaves "e". The loop then breaks, and "e" becomes the final plain
        // segment.
        while (true) {
            count++

            val strikeStart = text.indexOf("<strike>")
            val backgroundStart = text.indexOf("<background>")
            // Whichever opening tag appears first is handled in this pass. The two indices can
            // only be equal when both are -1, and that case falls to the else branch.
            if (backgroundStart != -1 && (strikeStart == -1 || strikeStart >= backgroundStart)) {
                // The tags contain no regex metacharacters, so this acts as a literal split, and
                // limit 2 cuts only at the first occurrence.
                val arr = text.split("<background>".toRegex(), 2)
                if (arr.size == 2) {
                    val arr2 = arr[1].split("</background>".toRegex(), 2)
                    if (arr2.size == 2) {
                        // text advances only when both the opening and closing tag were found.
                        // Otherwise the pass adds nothing and text stays unchanged.
                        text = arr2[1]
                        val normalText = arr[0]
                        val backgroundText = arr2[0]
                        if (normalText.isNotEmpty()) {
                            spanTypes.add(SpanType(TYPE_NORMAL, normalText))
                        }
                        if (backgroundText.isNotEmpty()) {
                            spanTypes.add(SpanType(TYPE_BACKGROUND, backgroundText))
                        }
                    }
                }
            } else {
                // This branch is also reached when no background tag exists at all. With no strike
                // tag either, split returns one element and nothing changes.
                val arr = text.split("<strike>".toRegex(), 2)
                if (arr.size == 2) {
                    val arr2 = arr[1].split("</strike>".toRegex(), 2)
                    if (arr2.size == 2) {
                        text = arr2[1]
                        val normalText = arr[0]
                        val strikeText = arr2[0]
                        if (normalText.isNotEmpty()) {
                            spanTypes.add(SpanType(TYPE_NORMAL, normalText))
                        }
                        if (strikeText.isNotEmpty()) {
                            spanTypes.add(SpanType(TYPE_STRIKE, strikeText))
                        }
                    }
                }
            }
            // Looping continues only while a complete open/close pair of either kind remains in
            // the remainder, and it stops after MAX_COUNT passes even if a pass consumed nothing.
            if (!(text.contains("<strike>") && text.contains("</strike>") || text.contains("<background>") && text.contains("</background>")) || count >= MAX_COUNT) {
                break
            }
        }
        // Whatever follows the last handled pair, including unmatched tags, is kept as plain text.
        if (text.isNotEmpty()) {
            spanTypes.add(SpanType(TYPE_NORMAL, text))
        }
        val builder = SpannableStringBuilder()
        // The list is empty only when nothing was collected, for example an empty s or
        // "<strike></strike>". Then s itself is appended unchanged.
        if (spanTypes.isEmpty()) {
            builder.append(s)
        } else {
            for (spanType in spanTypes) {
                val content = spanType.content
                builder.append(content)
                if (spanType.type == TYPE_STRIKE) {
                    val color = mContext.resources.getColor(R.color.hint)
                    // Each span covers exactly the segment just appended, and
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from extending over text appended
                    // afterwards.
                    builder.setSpan(
                            ForegroundColorSpan(color),
                            builder.length - content.length,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                            StrikethroughSpan(),
                            builder.length - content.length,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (spanType.type == TYPE_BACKGROUND) {
                    builder.setSpan(
                            ForegroundColorSpan(Color.WHITE),
                            builder.length - content.length,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val backgroundColor = mContext.resources.getColor(R.color.theme_font)
                    builder.setSpan(
                            BackgroundColorSpan(backgroundColor),
                            builder.length - content.length,
                            builder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return builder
    }

    /**
     * One parsed piece of content, with type holding TYPE_NORMAL, TYPE_STRIKE or TYPE_BACKGROUND.
     */
    data class SpanType(val type: Int, val content: String)

    // 바인딩 뷰홀더 - binding을 final 프로퍼티로 고정
    inner class CommentLogItemViewHolder(val binding: GameCommentLogItemBinding) :
            BaseRecyclerViewHolder<Any>(binding.root)

    companion object {
        /**
         * The view-type values are separate from the segment type values below.
         */
        private const val TYPE_ITEM = 100
        private const val TYPE_FOOTER = 101

        private const val TYPE_NORMAL = 0
        private const val TYPE_STRIKE = 1
        private const val TYPE_BACKGROUND = 2
        /**
         * This is the upper bound on parsing passes in buildSpannableText.
         */
        private const val MAX_COUNT = 50
    }
}
