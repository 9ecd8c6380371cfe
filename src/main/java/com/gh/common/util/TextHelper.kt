/*
 * Turns marked-up strings into styled Android text: text wrapped in a marker pair (default "###")
 * becomes a coloured, tappable span with the markers stripped, and "<tag>name</tag>" segments
 * become coloured "#name#" labels. The view setters build their text through highlightText, which
 * copies the input into a SpannableStringBuilder and hands it to
 * updateSpannableStringWithHighlightedSpan. That method first marks every match and only
 * afterwards deletes the markers, so the regex scan never sees a changing buffer. A tapped span
 * reports its visible text to a TextCallback, which by default copies it to the clipboard and
 * shows a toast. Two input helpers cap EditText length, one by rewriting the text after a change
 * and one as an InputFilter.
 */
package com.gh.common.util

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.gh.common.view.CustomLinkMovementMethod
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils

import java.util.TreeMap
import java.util.regex.Matcher
import java.util.regex.Pattern

object TextHelper {

    /**
     * Notified by limitTextLength each time it has cut the text back, subject to its 2-second
     * throttle.
     */
    interface ExceedTextLengthLimitCallback {
        fun onExceed()
    }

    /** Receives the text of the highlighted span that was clicked. */
    interface TextCallback {
        fun onCallback(arg: String)
    }

    @JvmStatic
    fun limitTextLength(editText: EditText, maxLength: Int, callback: ExceedTextLengthLimitCallback?) {
        // The watcher checks the whole text after every change; since setText inside onTextChanged
        // fires the watcher again, that nested call sees text of exactly maxLength and does
        // nothing.
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (editText.text.toString().length > maxLength) {
                    // Truncation keeps the first maxLength characters and moves the cursor to the
                    // end, so an insertion in the middle still drops characters from the tail.
                    val newLen = editText.text.toString().substring(0, maxLength) // 得到新的字符串
                    editText.setText(newLen)
                    editText.setSelection(newLen.length)

                    // 避免短时间内重复回调
                    if (!ClickUtils.isFastDoubleClick(R.id.userinfo_nickname_et, 2_000L)) {
                        // Reached only when ClickUtils.isFastDoubleClick, keyed on a fixed view id
                        // with a 2000 ms window, returns false, so overflows in quick succession
                        // give a single callback.
                        callback?.onExceed()
                    }
                }
            }
        })
    }

    @JvmStatic
    fun lengthFilter(maxLength: Int, msg: String): InputFilter {
        // The room left is maxLength minus the dest length once the replaced range dstart..dend is
        // taken out; e.g. maxLength 10, an 8-character dest and pasting "xyz" gives room 2, so a
        // toast shows and only "xy" is kept.
        return InputFilter { source, begin, end, dest, dstart, dend ->
            val valueLength = maxLength - (dest.length - (dend - dstart))
            if (valueLength < end - begin) { // 需要截取
                ToastUtils.showToast(msg) // 给 Toast 用户，表示字数到上限啦
            }

            // Per the InputFilter contract, "" rejects the insertion, null accepts the source
            // unchanged, and a subsequence replaces it.
            if (valueLength <= 0) {
                ""
            } else if (valueLength >= end - begin) {
                null
            } else {
                source.subSequence(begin, valueLength + begin)
            }
        }
    }

    @JvmStatic
    fun setCopyableText(textView: TextView, text: String?) {
        val context = textView.context
        val simpleCallback = object : TextCallback {
            override fun onCallback(arg: String) {
                val clipboard: ClipboardManager = (HaloApp.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                clipboard.setText(arg)
                Utils.showToast(HaloApp.getInstance().application, "已复制：${arg}")
            }
        }
        // Null text is shown as empty; with the default "###" marker and theme colour, tapping a
        // marked part copies that part to the clipboard and toasts it.
        textView.text = highlightText(context, text ?: "", callback = simpleCallback)
        textView.movementMethod = CustomLinkMovementMethod.getInstance()
        // A transparent highlight colour keeps the tapped span from showing a selection
        // background.
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * 把包裹在 wrapper 字符串之间的子串变成可以点击并且高亮的 span
     */
    @JvmStatic
    fun setHighlightedText(
            textView: TextView,
            text: CharSequence,
            wrapper: String,
            @ColorRes color: Int,
            callback: TextCallback?
    ) {
        val context = textView.context
        textView.text = highlightText(context, text, wrapper, color, callback)
        textView.movementMethod = CustomLinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * 把包裹在 wrapper 字符串之间的子串变成可以点击并且高亮的 span
     */
    @JvmStatic
    fun highlightText(
            context: Context,
            text: CharSequence,
            wrapper: String = "###",
            @ColorRes color: Int = R.color.theme_font,
            callback: TextCallback? = object : TextCallback {
                override fun onCallback(arg: String) {
                    val clipboard: ClipboardManager = (HaloApp.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                    clipboard.setText(arg)
                    Utils.showToast(HaloApp.getInstance().application, "已复制：${arg}")
                }
            }
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(text)
        return updateSpannableStringWithHighlightedSpan(context, ssb, wrapper, color, callback)
    }

    fun updateSpannableStringWithHighlightedSpan(
            context: Context,
            ssb: SpannableStringBuilder,
            wrapper: String = "###",
            @ColorRes color: Int = R.color.theme_font,
            callback: TextCallback? = object : TextCallback {
                override fun onCallback(arg: String) {
                    val clipboard: ClipboardManager = (HaloApp.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
                    clipboard.setText(arg)
                    Utils.showToast(HaloApp.getInstance().application, "已复制：${arg}")
                }
            }
    ): SpannableStringBuilder {
        // When any marker occurs, a space is appended, so the returned text then ends with one
        // extra space after the markers are stripped.
        if (ssb.contains(wrapper)) {
            ssb.append(" ")
        }
        // 因为要在遍历过程中不断地对 ssb 进行 replace 操作，会导致遍历终止，所以为了不影响遍历，我们保存 Matcher 标记的数据与替换位置，最后再进行替换
        val startToEndMap = TreeMap<Int, Int>()
        val wrapperLength = wrapper.length
        // wrapper goes into the pattern unquoted, so regex metacharacters in it act as syntax; the
        // lazy .+? pairs each opening marker with the nearest closing one, content must be at
        // least one character, and DOTALL lets it cross newlines.
        val pattern = Pattern.compile("$wrapper(.+?)$wrapper", Pattern.DOTALL)
        val matcher: Matcher = pattern.matcher(ssb)

        // ！遍历过程中，下面的操作不要修改 ssb 的值
        while (matcher.find()) {
            // Keys are content starts and values content ends, both in the original buffer's
            // indices; the TreeMap keeps them sorted so the removal pass can walk from the last
            // match back.
            startToEndMap[matcher.start(1)] = matcher.end(1)

            val myClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(context, color)
                    ds.isUnderlineText = false
                }

                // Reads the span's current bounds from the view's text, so the callback gets the
                // content as displayed after the markers are gone; the widget must be a TextView
                // holding Spanned text.
                override fun onClick(widget: View) {
                    val text = (widget as TextView).text
                    // 这里可以通过 widget.getText() 再通过获取 Span 首尾位置，直接获取替换后文章内容里面的文字
                    val s = text as Spanned
                    val start = s.getSpanStart(this)
                    val end = s.getSpanEnd(this)
                    callback?.onCallback(s.subSequence(start, end).toString())
                }
            }
            // The span covers only the content, not the markers, so deleting the markers later
            // just shifts it.
            ssb.setSpan(myClickableSpan, matcher.start(1), matcher.end(1), 0)
        }

        // 采用后删除前面的方式不用再额外更新下一个 Span 的位置
        startToEndMap.descendingMap().onEach { (start, end) ->
            ssb.replace(end, end + wrapperLength, "")
            // Inside one match the closing marker goes first, so start still points at the right
            // place when the opening marker is removed.
            ssb.replace(start - wrapperLength, start, "")
        }

        // Example: "a###b###c" matches "b" at 4..5; a space is appended, 5..8 and then 1..4 are
        // deleted, giving "abc " with the span on "b" at 1..2.
        return ssb
    }

    fun formatTaggedText(comment: CharSequence, @ColorRes color: Int): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        var start = 0
        // The first piece is copied as-is; each later piece must match a whitespace-free name,
        // "</tag>" and at least one more character, or it is left out of the result altogether.
        val list = comment.split("<tag>")
        list.onEachIndexed { index, text ->
            if (index != 0) {
                // Add back "<tag>" that was removed by split()
                var t = "<tag>$text"
                val pattern = Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)")
                val matcher = pattern.matcher(t)
                if (matcher.find()) {
                    val tag = matcher.group(1)

                    // 6 is the length of "</tag>", so end is the index just past the first closing
                    // tag, and only the text after it is kept.
                    val end = t.indexOf("</tag>") + 6

                    t = t.substring(end)

                    // Only the last piece gets a trailing space.
                    if (index == list.size - 1) {
                        t += " "
                    }

                    val tagText = "#${tag}#  "
                    ssb.append(tagText)
                    val bgColor = ContextCompat.getColor(HaloApp.getInstance().application, color)
                    // start always equals ssb's length, and the colour span covers the label minus
                    // its last space; e.g. "hi<tag>news</tag>today" yields "hi#news#  today "
                    // coloured over 2..9.
                    ssb.setSpan(ForegroundColorSpan(bgColor), start, start + tagText.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    start += tagText.length
                    ssb.append(t)
                    start += t.length
                }
            } else {
                ssb.append(text)
                start += text.length
            }
        }

        return ssb
    }

    // Names other callers use.

    @JvmStatic
    fun getFilter(maxLength: Int, msg: String): InputFilter = lengthFilter(maxLength, msg)

    /**
     * buildSpannable and formatText use every highlightText default: "###", R.color.theme_font and
     * the copy-and-toast callback.
     */
    @JvmStatic
    fun buildSpannable(context: Context, text: CharSequence): SpannableStringBuilder = highlightText(context, text)

    @JvmStatic
    fun formatText(context: Context, text: CharSequence): SpannableStringBuilder = highlightText(context, text)

    /**
     * formatSpans and getSpannable edit the passed builder in place and return that same instance.
     */
    @JvmStatic
    fun formatSpans(context: Context, ssb: SpannableStringBuilder): SpannableStringBuilder =
            updateSpannableStringWithHighlightedSpan(context, ssb)

    @JvmStatic
    fun getSpannable(context: Context, ssb: SpannableStringBuilder): SpannableStringBuilder =
            updateSpannableStringWithHighlightedSpan(context, ssb)

    @JvmStatic
    fun highlight(textView: TextView, text: CharSequence, wrapper: String, @ColorRes color: Int, callback: TextCallback?) =
            setHighlightedText(textView, text, wrapper, color, callback)

    /**
     * These five names all forward to formatTaggedText with the same arguments.
     */
    @JvmStatic
    fun applyThemeColor(comment: CharSequence, @ColorRes color: Int): SpannableStringBuilder = formatTaggedText(comment, color)

    @JvmStatic
    fun getTagSpannable(comment: CharSequence, @ColorRes color: Int): SpannableStringBuilder = formatTaggedText(comment, color)

    @JvmStatic
    fun highlightTagContent(comment: CharSequence, @ColorRes color: Int): SpannableStringBuilder = formatTaggedText(comment, color)

    @JvmStatic
    fun highlightTaggedText(comment: CharSequence, @ColorRes color: Int): SpannableStringBuilder = formatTaggedText(comment, color)

    @JvmStatic
    fun highlightTags(comment: CharSequence, @ColorRes color: Int): SpannableStringBuilder = formatTaggedText(comment, color)
}
