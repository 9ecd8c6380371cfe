/*
 * Gives Html.fromHtml custom list tags: hul and hol open bulleted or numbered lists, and hli marks
 * one item, so nested lists render with indentation. A stack of ListTag objects tracks the open
 * lists, and its size is the nesting depth passed to each item. When an item opens, its ListTag is
 * stored as a zero-length mark span at the end of the text. When the item closes, that mark is
 * replaced by margin and bullet spans covering the item's text. An hli must sit inside an open hul
 * or hol, because peek needs a list on the stack.
 */
package com.gh.common.util

import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.LeadingMarginSpan
import android.util.Log
import org.xml.sax.XMLReader
import java.util.Stack

class ExtraTagHandler : Html.TagHandler {

    /**
     * The top of the stack is the innermost open list.
     */
    private val tags = Stack<ListTag>()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        if ("hul".equals(tag, ignoreCase = true)) {
            if (opening) {
                tags.push(Ul())
            } else {
                tags.pop()
            }
        } else if ("hol".equals(tag, ignoreCase = true)) {
            if (opening) {
                tags.push(Ol())
            } else {
                tags.pop()
            }
        } else if ("hli".equals(tag, ignoreCase = true)) {
            if (opening) {
                tags.peek().startItem(output)
            } else {
                tags.peek().endItem(output, tags.size)
            }
        } else {
            Log.d("TagHandler", "Found an unsupported tag " + tag)
        }
    }

    private abstract class ListTag {

        protected abstract fun createSpans(text: Editable, depth: Int): Array<Any>

        open fun startItem(text: Editable) {
            // A newline is added first so that each item starts on its own line; the
            // SPAN_MARK_MARK span then records where the item begins without covering any text.
            if (text.isNotEmpty() && text[text.length - 1] != '\n') {
                text.append("\n")
            }

            val len = text.length
            text.setSpan(this, len, len, Spanned.SPAN_MARK_MARK)
        }

        fun endItem(text: Editable, depth: Int) {
            if (text.isNotEmpty() && text[text.length - 1] != '\n') {
                text.append("\n")
            }

            // Takes the newest ListTag mark, reads its start, removes it and applies the list
            // spans from that start to the end; an item with no text (where == len) gets no spans.
            val replaces: Array<Any> = createSpans(text, depth)
            val len = text.length
            val last: ListTag? = findLastListTag(text)
            val where = text.getSpanStart(last)
            text.removeSpan(last)

            if (where != len) {
                for (replace in replaces) {
                    text.setSpan(replace, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        private fun findLastListTag(spanned: Spanned): ListTag? {
            val tagList = spanned.getSpans(0, spanned.length, ListTag::class.java)
            return if (tagList.isEmpty()) null else tagList[tagList.size - 1]
        }

    }

    private class Ul : ListTag() {

        override fun createSpans(text: Editable, depth: Int): Array<Any> {
            // At depth 1 the bullet gap is 10 with zero margin. At depth 2 the gap is 10 minus the
            // shared bulletSpan's first-line margin (m), with a margin of 20. Each level past 2
            // takes a further 20 off the gap; for example, depth 3 gives a gap of 10 - m - 20 and
            // a margin of 40.
            val bulletGapWidth = if (depth > 1) {
                val unitSize = 10
                val bulletChildGap = 20
                var realGap = unitSize - bulletSpan.getLeadingMargin(true)

                if (depth > 2) {
                    realGap -= bulletChildGap * (depth - 2)
                }
                realGap
            } else {
                10
            }

            return arrayOf(LeadingMarginSpan.Standard(20 * (depth - 1)), BulletSpan(bulletGapWidth))
        }

    }

    private class Ol : ListTag {

        /**
         * Each Ol counts its own items, so a nested numbered list starts again at 1.
         */
        private var index = 1

        constructor(idx: Int = 1) : super() {
            index = idx
        }

        override fun startItem(text: Editable) {
            super.startItem(text)
            // The number and ". " are appended after the mark, so they fall inside the item's
            // span.
            text.append(index++.toString()).append(". ")
        }

        override fun createSpans(text: Editable, depth: Int): Array<Any> {
            // Depth 1 gives 0, depth 2 gives 20, depth 3 gives 40 - 20 = 20 and depth 4 gives 60 -
            // 40 = 20, so every level past the first gets a 20 indent.
            var realGap = 20 * (depth - 1)

            if (depth > 2) {
                val bulletChildGap = 20
                realGap -= bulletChildGap * (depth - 2)
            }

            return arrayOf(LeadingMarginSpan.Standard(realGap))
        }

    }

    companion object {
        /**
         * It is only read for its leading margin in Ul.createSpans and is never set on the text.
         */
        private val bulletSpan: BulletSpan = BulletSpan(10)
    }
}
