/*
 * Builds styled text for TextViews and caps input length. Segments wrapped in a marker become
 * clickable spans, and <tag> markers become colored hashtags. setCopyableText and setClickableText
 * go through buildClickableText, which copies the text and hands it to makeWrappedClickable. That
 * method attaches a ClickableTagSpan to each wrapped segment and then strips the markers, after
 * which the setters install CustomLinkMovementMethod and a transparent highlight. Unless another
 * callback is passed, clicking a segment copies its text to the clipboard and shows a toast.
 */
package com.gh.common.util

import android.content.ClipboardManager
import android.content.Context
import android.content.Context.CLIPBOARD_SERVICE
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.gh.common.view.CustomLinkMovementMethod
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import java.util.TreeMap
import java.util.regex.Pattern

object HighlightTextUtils {

    /**
     * Notified by limitEditTextLength after the text has been cut to the limit.
     */
    public interface OverLimitListener {
        fun onOverLimit()
    }

    /**
     * Create a filter that limits the input length and shows [msg] when the input is cut
     * 限制输入
     * @param max  max length of the input
     * @param msg  message shown when the input exceeds the remaining length
     * @return The filter.
     */
    @JvmStatic
    fun createLengthFilter(max: Int, msg: String): InputFilter? {

        // keep is the room left once the range being replaced is removed. Example: with max 10, a
        // dest of 8 chars and a plain insert of 5, keep is 2, so a toast shows and only the first
        // 2 chars are kept. A keep of 0 or less rejects the input with an empty string, and enough
        // room returns null to accept the input unchanged.
        return InputFilter { source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int ->
            val keep = max - (dest.length - (dend - dstart))
            val inputLength = end - start

            // 如果输入内容大于剩余长度则发出提醒
            if (keep < inputLength) {
                ToastUtils.showShortToast(msg)
            }

            when {
                keep <= 0 -> ""
                keep >= inputLength -> null
                else -> source.subSequence(start, start + keep)
            }
        }
    }

    /**
     * Facade
     */
    @JvmStatic
    fun buildClickableText(context: Context, text: CharSequence,
                           wrapper: String = "###", @ColorRes color: Int = R.color.theme_font,
                           s: Callback<String>? = Callback {
                               val context = HaloApp.getInstance().application
                               val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                               clipboard.text = it
                               Utils.showToast(HaloApp.getInstance().application, "已复制：$it")
                           }): SpannableStringBuilder {
        // Works on a copy, so removing the markers leaves the caller's CharSequence unchanged.
        val sb = SpannableStringBuilder(text)
        makeWrappedClickable(context, sb, wrapper = wrapper, color = color, s = s)

        return sb
    }

    /**
     * Facade of [buildClickableText]
     */
    @JvmStatic
    fun setClickableText(textView: TextView, text: CharSequence, wrapper: String,
                         @ColorRes color: Int,
                         s: Callback<String>?) {
        with(textView) {
            this.text = buildClickableText(context, text, wrapper, color, s)
            // A TextView needs a movement method to route taps to ClickableSpans. The transparent
            // highlight hides the pressed background.
            movementMethod = CustomLinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * Set text whose "###" wrapped parts are clickable and copied to the clipboard when clicked.
     *
     * @param textView The TextView
     * @param text text to set in the TextView
     */
    @JvmStatic
    fun setCopyableText(textView: TextView, text: String?) {
        with(textView) {
            // Null text becomes empty, which gives an empty result with no spans.
            this.text = buildClickableText(context, text = text ?: "", wrapper = "###",
                    color = R.color.theme_font,
                    s = Callback {
                        val context = HaloApp.getInstance().application
                        val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.text = it
                        Utils.showToast(context, "已复制：$it")
                    })
            movementMethod = CustomLinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
    }

    /**
     * 限制EditText文字长度
     */
    @JvmStatic
    fun limitEditTextLength(editText: EditText, limit: Int, onOverLimitListener: OverLimitListener?) {
        with(editText) {
            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Example: with limit 5, pasting "abcdefg" leaves "abcde" with the cursor at
                    // the end. setText fires onTextChanged again, but the length then equals the
                    // limit, so the truncation stops there.
                    if (editText.text.toString().length > limit) {
                        val string = editText.text.toString()
                        val newText = string.substring(0, limit)
                        editText.setText(newText)
                        editText.setSelection(newText.length)
                        // The listener is skipped when ActionThrottle reports a repeat within 2000
                        // ms. The key is the same fixed id for every EditText passed here.
                        if (!ActionThrottle.isRepeatedWithin(R.id.userinfo_nickname_et, 2000L)) {
                            onOverLimitListener?.onOverLimit()
                        }
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
            })
        }
    }

    /**
     * 将评论中 <tag>xxx</tag> 标签的内容以 #xxx# 的形式按 found 颜色高亮
     */
    fun highlightTags(comment: CharSequence, @ColorRes found: Int): SpannableStringBuilder {
        val sp = SpannableStringBuilder()
        var pos = 0 // 已拼接文本的长度

        // 第一层分割
        val texts = comment.split("<tag>")
        // Example: "hi<tag>news</tag>today" splits into "hi" and "news</tag>today", which yields
        // "hi#news#  today ".
        texts.forEachIndexed { index, text ->
            if (index == 0) {
                sp.append(text)
                pos += text.length
            } else {
                var htmlText = "<tag>$text"

                // Each piece after the first is re-prefixed with <tag> so it can match. A piece
                // with whitespace in the tag name, or with nothing after </tag>, fails the match
                // and is dropped.
                val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
                val matcher = pattern.matcher(htmlText)

                // 找到添加标签
                if (matcher.find()) {
                    val hint = matcher.group(1)
                    val start = htmlText.indexOf("</tag>")
                    // 6 is the length of "</tag>", so only the text after the first closing tag is
                    // kept.
                    val end = start + 6
                    htmlText = htmlText.substring(end)

                    // 最后一段内容末尾加一个空格
                    if (index == texts.size - 1) {
                        htmlText += " "
                    }
                    val nick = "#$hint#  "

                    sp.append(nick)
                    // The span leaves out the last char of nick. With pos 2 and a nick length of
                    // 8, it covers 2 to 9, so "#news# " is colored and the final space is not.
                    sp.setSpan(ForegroundColorSpan(HaloApp.getInstance().application.let { ContextCompat.getColor(it, found) }), pos, pos + nick.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    pos += nick.length
                    sp.append(htmlText) // 标签后的内容
                    pos += htmlText.length
                }
            }
        }

        return sp
    }

    /**
     * 将被 wrapper 包裹的内容转换为可点击的文本，并移除 wrapper
     */
    fun makeWrappedClickable(context: Context, ssb: SpannableStringBuilder, wrapper: String = "###",
                             @ColorRes color: Int = R.color.theme_font,
                             s: Callback<String>? = Callback {
                                 val ctx = HaloApp.getInstance().application
                                 val clipboard = ctx.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                                 clipboard.text = it
                                 Utils.showToast(ctx, "已复制：$it")
                             }): SpannableStringBuilder {
        // 文本中存在包裹符时在末尾追加一个空格
        if (ssb.contains(wrapper)) ssb.append(" ")
        var begin = 0
        val end = wrapper.length

        // 正则匹配这样的结构："###xxx###"，首先找到所有包裹在屏蔽词内的“屏蔽内容”的起止位置，并且避免空的屏蔽内容“######”
        val p = Pattern.compile("$wrapper(.+?)$wrapper", Pattern.DOTALL)
        val m = p.matcher(ssb)
        val map = TreeMap<Int, Int>()
        // Spans are set before the markers are deleted, and SpannableStringBuilder shifts them as
        // text is removed. The map keys are content starts and its values are content ends.
        while (m.find()) {
            map[m.start(1)] = m.end(1)
            ssb.setSpan(ClickableTagSpan(context, color, s), m.start(1), m.end(1), 0)
        }

        // 从后往前遍历并删除屏蔽符，如果这个顺序不对，那么删除第一个屏蔽符就会导致后面的“屏蔽内容”起止位置偏移一个屏蔽符长度
        val descendingMap = map.descendingMap()
        // Example: "a###xy###b " has content at 4..6. Deleting 6..9 and then 1..4 gives "axyb ",
        // with the span now on "xy" at 1..3. The closing marker goes first so that the key still
        // points at the right place for the opening one.
        for (key in descendingMap.keys) {
            val value = descendingMap[key]
            if (value != null) {
                ssb.replace(value, value + end, "")
                begin = key - end
                ssb.replace(begin, key, "")
            }
        }

        return ssb
    }

    // Names other screens use.

    @JvmStatic
    fun lengthFilter(max: Int, msg: String): InputFilter? = createLengthFilter(max, msg)

    /**
     * Alias that gives the copy-on-click behavior of setCopyableText.
     */
    @JvmStatic
    fun setText(textView: TextView, text: String?) = setCopyableText(textView, text)
}
