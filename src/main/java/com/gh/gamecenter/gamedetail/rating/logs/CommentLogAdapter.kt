/*
 * Shows a paged list of a comment's earlier versions followed by a footer row. getItemCount adds
 * the footer after the data, and getItemViewType marks the last row as that footer.
 * onBindViewHolder sets each version's content through parseSpans, and the footer is driven by the
 * view model and the base adapter's loading, loadFailed and listOver flags.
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
import com.gh.base.BaseViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.NormalListViewModel
import com.gh.gamecenter.databinding.GameCommentLogItemBinding
import com.gh.gamecenter.entity.RatingComment
import com.ghyx.game.R

class CommentLogAdapter(context: Context, private val viewModel: NormalListViewModel<RatingComment>)
    : BaseListAdapter<RatingComment>(context) {

    /**
     * One run of parsed text: type 0 is drawn plain, type 1 gets the hint color and a
     * strikethrough, and type 2 gets white text on the theme_font background color.
     */
    data class SpanType(val type: Int /* 0 is text; 1 is strike; 2 is background */, val content: String)

    /**
     * Splits text into runs on <strike>…</strike> and <background>…</background> pairs, then
     * styles each run. Each pass takes whichever opening tag comes first, emits the text before it
     * and the tagged block as spans, and continues on what follows the closing tag. Example:
     * "a<strike>b</strike>c" gives (0,"a") and (1,"b") with "c" left over and appended plain, so
     * it reads "abc" with "b" struck. Tags do not nest, so a tag inside another block stays
     * literal text.
     */
    private fun parseSpans(text: String)
            : SpannableStringBuilder {
        var content = text
        val spans: ArrayList<SpanType> = ArrayList()

        var i = 0
        do {
            ++i // 防止 while 循环死循环

            // With neither tag present, indexBackground is -1, so the strike branch runs; split
            // then returns one part, and content and spans stay unchanged.
            val indexStrike = content.indexOf("<strike>")
            val indexBackground = content.indexOf("<background>")

            // 没有 background 或者 strike 在前
            if (indexBackground == -1 || indexStrike in 0 until indexBackground) {
                // 根据 strike 标签分割，formatArray[0] 是 strike 前的正文，formatArray[1] 是 strike 开始直到所有内容的结尾，后面可能还有其他标签
                val formatArray = content.split("<strike>".toRegex(), 2)
                // 有的标签有 strike 开始标签无结束标签，就不能正常显示，应过滤掉
                if (formatArray.size == 2) {
                    // 根据 /strike 标签分割，removeTextArray[0] 是 strike 块，removeTextArray[1] 是剩余内容，可能还有其他标签
                    val removeTextArray = formatArray[1].split("</strike>".toRegex(), 2)
                    // An opening tag with no closing tag after it leaves one element here, so
                    // content is not shortened. The same step then repeats until the loop
                    // condition fails or i reaches 50.
                    if (removeTextArray.size == 2) {
                        // 根据 /strike 标签分割后的剩余内容变为新的全内容，这样循环执行，就可以不断分割出后面的 strike 标签和正文
                        content = removeTextArray[1]

                        val unStrikeText = formatArray[0]
                        val strikeText = removeTextArray[0]

                        unStrikeText.takeIf { it.isNotEmpty() }?.let { spans.add(SpanType(0, it)) }
                        strikeText.takeIf { it.isNotEmpty() }?.let { spans.add(SpanType(1, it)) }
                    }
                }
            } else {

                // background 标签在前
                // 根据 background 标签分割，formatArray[0] 是 background 前的正文，formatArray[1] 是 background 开始直到所有内容的结尾，后面可能还有其他标签
                val formatArray = content.split("<background>".toRegex(), 2)
                // 有的标签有 background 开始标签无结束标签，就不能正常显示，应过滤掉
                if (formatArray.size == 2) {
                    // 根据 /background 标签分割，removeTextArray[0] 是 background 块，removeTextArray[1] 是剩余内容，可能还有其他标签
                    val removeTextArray = formatArray[1].split("</background>".toRegex(), 2)
                    if (removeTextArray.size == 2) {
                        // 根据 /background 标签分割后的剩余内容变为新的全内容，这样循环执行，就可以不断分割出后面的 background 标签和正文
                        content = removeTextArray[1]

                        val unBackgroundText = formatArray[0]
                        val backgroundText = removeTextArray[0]

                        unBackgroundText.takeIf { it.isNotEmpty() }?.let { spans.add(SpanType(0, it)) }
                        backgroundText.takeIf { it.isNotEmpty() }?.let { spans.add(SpanType(2, it)) }
                    }
                }
            }
        } while (((content.contains("<strike>") && content.contains("</strike>"))
                || (content.contains("<background>") && content.contains("</background>")))
                && i < 50)

        /**
         * Whatever follows the last consumed closing tag, including any unmatched tags, becomes a
         * final plain span.
         */
        content.takeIf { it.isNotEmpty() }?.let { spans.add(SpanType(0, it)) }

        val spannableStringBuilder = SpannableStringBuilder()
        /**
         * Spans are empty only for empty text or text made of nothing but empty tagged blocks,
         * such as "<strike></strike>"; in that case the original text, tags included, is shown.
         */
        if (spans.isNotEmpty()) {
            for (span in spans) {
                val spanText = span.content
                spannableStringBuilder.append(spanText)
                if (span.type == 1) {
                    val strikeColor = mContext.resources.getColor(R.color.hint)
                    // Each span covers just the run appended above, from the builder's length
                    // minus the run's length up to the end.
                    spannableStringBuilder.setSpan(ForegroundColorSpan(strikeColor),
                            spannableStringBuilder.length - spanText.length, spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder.setSpan(StrikethroughSpan(),
                            spannableStringBuilder.length - spanText.length, spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if (span.type == 2) {
                    spannableStringBuilder.setSpan(ForegroundColorSpan(Color.WHITE),
                            spannableStringBuilder.length - spanText.length, spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    val strikeColor = mContext.resources.getColor(R.color.theme_font)
                    spannableStringBuilder.setSpan(BackgroundColorSpan(strikeColor),
                            spannableStringBuilder.length - spanText.length, spannableStringBuilder.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        } else {
            spannableStringBuilder.append(text)
        }

        return spannableStringBuilder
    }

    override fun getItemCount(): Int {
        dataList?.run {
            if (isNotEmpty()) {
                // The extra row is the footer. A null or empty list yields no rows, so the footer
                // is not shown either.
                return size + 1
            }
        }
        return 0
    }

    // 101 is the footer, 100 is a comment item
    override fun getItemViewType(position: Int): Int {
        // The last row is treated as the footer, which agrees with getItemCount only while the
        // list has data.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view)
            }
            else -> {
                val view = mLayoutInflater.inflate(R.layout.game_comment_log_item, parent, false)
                val binding = GameCommentLogItemBinding.bind(view)
                CommentViewHolder2(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder2 -> {
                // Position is valid for dataList because the footer is the only row past the data.
                val comment = dataList!![position]
                holder.binding.ratingComment = comment
                holder.binding.content.text = parseSpans(comment.content)
            }
            is FooterViewHolder -> {
                holder.initFooterViewHolder(viewModel, loading, loadFailed, listOver)
            }
        }
    }

    /**
     * Holds the item binding so onBindViewHolder can set the comment and its styled content
     * directly.
     */
    inner class CommentViewHolder2(val binding: GameCommentLogItemBinding)
        : BaseViewHolder<Any>(binding.root)


}
