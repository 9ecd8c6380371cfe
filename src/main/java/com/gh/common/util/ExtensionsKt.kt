/*
 * Collects top-level extension and helper functions for views, listeners, strings and HTML, JSON
 * request bodies, density conversion, popup placement, permission and login gates, and download
 * metadata. Most of them are thin wrappers that hand off to helper objects, or that use the
 * application instance for a context or for resources. Several adapters collapse Android's
 * multi-method listener interfaces into a single lambda and leave the other callbacks empty. Click
 * debouncing flows from setDebouncedClickListener through debounceActionWithInterval into
 * debounceActionWithId, keyed by view id. Rich text for ExpandTextView passes through
 * interceptUrlSpanAndRoundImageSpan and then TextHelper.formatSpans.
 */
package com.gh.common.util

import android.animation.Animator
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.DefaultUrlHandler
import com.gh.common.view.CenterImageSpan
import com.gh.common.view.CustomLinkMovementMethod
import com.gh.common.view.ExpandTextView
import com.gh.gamecenter.WebActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.utils.Utils
import java.net.URI
import okhttp3.MediaType
import okhttp3.RequestBody

fun ViewPager.doOnPageSelected(action: ((position: Int)->(Unit))) {
    addOnPageChangeListener(action)
}

/**
 * Adds a listener and never replaces or removes one, so calling this twice on one pager runs both
 * actions on each page selection.
 */
fun ViewPager.addOnPageChangeListener(action: ((position: Int)->(Unit))?) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            action?.invoke(position)
        }
    })
}

fun ViewPager.addOnScrollStateChanged(action: ((state: Int)->(Unit))?) {
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
            action?.invoke(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {}

    })
}

/**
 * Fires on a single scroll event whose delta exceeds the threshold, not on the accumulated
 * distance. With thresholdY 10, a dy of 15 triggers and a dy of 10 does not. A threshold of 0
 * turns that axis off, so with both at their defaults the action never runs.
 */
fun RecyclerView.doOnScrolledSpecificDistance(
    thresholdX: Int = 0,
    thresholdY: Int = 0,
    removeAfterTrigger: Boolean = false,
    action: (() -> Unit)
) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if ((thresholdX != 0 && Math.abs(dx) > thresholdX) || (thresholdY != 0 && Math.abs(dy) > thresholdY)) {
                action.invoke()
                // Removing from inside onScrolled detaches this listener after its first trigger.
                // Without removeAfterTrigger it fires again on every later event that passes the
                // threshold.
                if (removeAfterTrigger) this@doOnScrolledSpecificDistance.removeOnScrollListener(this)
            }
        }
    })
}

/**
 * Uses INVISIBLE rather than GONE, so a hidden view still takes its space in the layout.
 */
fun View.visibleIf(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

/**
 * Opposite sense to visibleIf: true hides the view and frees its space.
 */
fun View.goneIf(isGone: Boolean) {
    visibility = if (isGone) {
        View.GONE
    } else {
        View.VISIBLE
    }
}

fun View.addSelectableItemBackground() {
    val outValue = TypedValue()
    // Passing true resolves the attribute's reference, so resourceId holds the theme's ripple or
    // selector drawable.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.removeSelectableItemBackground() {
    background = null
}

fun View.setRoundedColorBackground(@ColorRes colorId: Int, conerDp: Float) {
    val drawable = GradientDrawable()
    // The corner radius is given in dp and converted to pixels with dpToPx. The view's existing
    // background is replaced.
    drawable.cornerRadius = conerDp.dpToPx().toFloat()
    drawable.setColor(ContextCompat.getColor(context, colorId))
    background = drawable
}

fun View.setDebouncedClickListener(action: (() -> Unit)) {
    setOnClickListener {
        // Debounces by this view's id through debounceActionWithInterval. Views with no id all
        // pass View.NO_ID, so they share one debounce key.
        debounceActionWithInterval(300) {
            action()
        }
    }
}

fun isPublishChannel(): Boolean {
    return "publish" != "internal"
}

fun <T : Any> LiveData<T>.observeNonNull(owner: LifecycleOwner, callback: (T) -> Unit) {
    // Null values are skipped, so the callback only ever sees non-null data.
    observe(owner, Observer { x -> if (x != null) callback(x) })
}


inline fun Fragment.ifLogin(entrance: String, function: (() -> Unit)?) {
    // requireContext throws if the fragment is not attached.
    requireContext().ifLogin(entrance, function)
}

fun Context.ifLogin(entrance: String, function: (() -> Unit)? = null) {
    CheckLoginUtils.checkLogin(this, entrance, function)
}

fun String.replaceUnsupportedHtmlTag(): String {
    // Renames list tags so the HTML parser meets them under new names. The match is by prefix, so
    // opening tags with attributes, such as <ul class=...>, are renamed too.
    return this
            .replace("<ul", "<hul")
            .replace("</ul>", "</hul>")
            .replace("<li", "<hli")
            .replace("</li>", "</hli>")
            .replace("<ol", "<hol")
            .replace("</ol>", "</hol>")
}

fun Fragment.showRegulationTestDialogIfNeeded(action: (() -> Unit)) {
    // Runs the action at once and shows nothing; the Context overload below does the same.
    action()
}

fun Context.showRegulationTestDialogIfNeeded(action: (() -> Unit)) {
    action()
}


/**
 * For example,
 * if you call this function twice within 300ms, the function param won't be executed the second time.
 */
fun debounceActionWithId(id: Int, debounceInterval: Long = 300, function: (() -> Unit)? = null) {
    // The function runs only when ClickUtils.isFastDoubleClick returns false for this id and
    // interval.
    if (!ClickUtils.isFastDoubleClick(id, debounceInterval)) function?.invoke()
}

fun String.fromHtml(): Spanned {
    return HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun String.eliminateDoubleQuote(): String {
    return this.replace("\"", "'")
}

fun String.removeInsertedContent(): String {
    // (?s) lets the dot match across line breaks. The lazy .*? ends each match at the first </div>
    // after the opening tag.
    return this.replace(Regex("(?s)<div class=\"gh-internal-content content-right\".*?</div>"), "")
}

fun String.removeVideoContent(): String {
    return this.replace(Regex("(?s)<div class=\"insert-video-container\".*?</div>"), "")
}

/**
 * Html.fromHtml turns <p>a&nbsp;b</p> into text with a non-breaking space and trailing newlines.
 * Newlines, non-breaking spaces and U+FFFC, the placeholder Html puts where an image was, all
 * become spaces. The trim then drops every leading or trailing character at or below a space,
 * giving "a b".
 */
fun String.clearHtmlFormatCompletely(): String = Html.fromHtml(this).toString()
        .replace('\n', ' ')
        .replace('\u00A0', ' ')
        .replace(0xFFFC.toChar(), ' ')
        .trim { it <= ' ' }

fun String.subStringIfPossible(len: Int): String {
    // For example, "abcdef" with len 3 gives "abc", while len 10 returns the string unchanged.
    return if (this.length > len)
        this.substring(0, len)
    else
        this
}

fun String.countOccurrences(char: String): Int {
    // Each character of the string that appears in the argument is counted, adjacent ones
    // included. For example, ",a," gives 2 and ",," gives 2. Every character in the argument
    // acts as a delimiter.
    return this.count { char.indexOf(it) >= 0 }
}

fun String.getFirstElementDividedByDivider(divider: String): String {
    // The contains check is literal, but split treats divider as a regex, so metacharacters take
    // their regex meaning when splitting. For "a,b" with "," the result is "a".
    return if (this.contains(divider)) this.split(divider.toRegex()).toTypedArray()[0] else this
}

fun String.copyTextAndToast(toastText: String = "复制成功") {
    (HaloApp.getInstance().application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = this
    ToastUtils.show(toastText)
}


fun Map<String, String>.createRequestBody(): RequestBody {
    // The map is serialized with GsonUtils and sent with the application/json media type. The two
    // functions below do the same for other receiver types.
    val json = GsonUtils.toJson(this)
    return RequestBody.create(MediaType.parse("application/json"), json)
}

fun Map<String, Any>.createRequestBodyAny(): RequestBody {
    val json = GsonUtils.toJson(this)
    return RequestBody.create(MediaType.parse("application/json"), json)
}

fun Any.toRequestBody(): RequestBody {
    val json = GsonUtils.toJson(this)
    return RequestBody.create(MediaType.parse("application/json"), json)
}

fun String.decodeURI() : String {
    // The multi-argument URI constructor quotes characters that are not legal in a path, and
    // rawPath returns that quoted form. So "a b" comes back as "a%20b".
    return URI(null, null, this, null).rawPath
}


fun Float.dpToPx(): Int {
    val scale = HaloApp.getInstance().application.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds to the nearest pixel. With a density of 3, 1.5f gives
    // 4.5 + 0.5 = 5.
    return (this * scale + 0.5f).toInt()
}

fun Float.pxToDp(): Int {
    val scale = HaloApp.getInstance().application.resources.displayMetrics.density
    return (this / scale + 0.5f).toInt()
}

fun Float.spToPx(): Int {
    // scaledDensity includes the user's font-size setting, so the result grows with the system
    // font scale.
    val scale = HaloApp.getInstance().application.resources.displayMetrics.scaledDensity
    return (this * scale + 0.5f).toInt()
}

fun PopupWindow.showAutoOrientation(anchorView: View, offsetY: Int = 0, offsetX: Int = 0) {
    val location = IntArray(2)
    val viewLocation = IntArray(2)
    anchorView.getLocationOnScreen(viewLocation)
    val vH = anchorView.height + offsetY
    val screenH = anchorView.context.resources.displayMetrics.heightPixels
    // The content is measured unconstrained so that its natural size is known before the popup is
    // shown.
    contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
    val windowH = contentView.measuredHeight
    val windowW = contentView.measuredWidth
    // The popup opens below the anchor unless the space under it is too small. With a screen
    // height of 2000, the anchor top at 1800, an anchor height of 100 and a popup height of 300,
    // only 100px remain below, so y becomes 1800 - 300 = 1500, above the anchor. offsetY only
    // widens the gap on the below side.
    location[1] = if ((screenH - viewLocation[1] - vH) < windowH) (viewLocation[1] - windowH) else viewLocation[1] + vH
    // Aligns the popup's right edge with the anchor's right edge, then shifts it left by offsetX.
    location[0] = viewLocation[0] - windowW + anchorView.width - offsetX
    animationStyle = R.style.popwindow_option_anim_style
    showAtLocation(anchorView, Gravity.START or Gravity.TOP, location[0], location[1])
}

// permission

fun Fragment.checkReadPhoneStateAndStoragePermissionBeforeAction(action: (() -> Unit)) {
    // requireContext makes these fragment variants throw when the fragment is not attached.
    PermissionHelper.checkReadPhoneStateAndStoragePermissionBeforeAction(requireContext()) {
        action()
    }
}

fun Fragment.checkReadPhoneStatePermissionBeforeAction(action: (() -> Unit)) {
    PermissionHelper.checkReadPhoneStatePermissionBeforeAction(requireContext()) {
        action()
    }
}

fun FragmentActivity.checkReadPhoneStatePermissionBeforeAction(action: (() -> Unit)) {
    PermissionHelper.checkReadPhoneStatePermissionBeforeAction(this) {
        action()
    }
}

fun FragmentActivity.checkStoragePermissionBeforeAction(action: (() -> Unit)) {
    PermissionHelper.checkStoragePermissionBeforeAction(this) {
        action()
    }
}

// list

fun <T> List<T>.secondOrNull(): T? =
        if (this.isEmpty() || this.size == 1) null else this[1]

fun View.debounceActionWithInterval(debounceInterval: Long, function: (() -> Unit)?) {
    debounceActionWithId(id, debounceInterval, function)
}

/**
 * Catches every Throwable, Errors included, and only prints it, so the caller continues as if the
 * action had succeeded.
 */
inline fun invokeSafely(action: () -> Unit) {
    try {
        action.invoke()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

inline fun validateMessage(message: String, value: Boolean) {
    // Throws when value is true, so callers pass the failure condition, not the condition that
    // must hold.
    if (value) throw RuntimeException(message)
}

fun TextView.setTextWithHighlightedTextWrappedInsideWrapper(
        text: CharSequence,
        wrapper: String = "###",
        highlightColor: Int = R.color.theme_font,
        copyable: Boolean = false,
        onFinished: (() -> Unit)? = null
) {
    // When TextHelper calls back with a string, that string is copied with a "copied" toast if
    // copyable is set, and onFinished runs after the copy.
    TextHelper.highlight(this, text, wrapper, highlightColor, object : SimpleCallback<String> {
        override fun onCallback(arg: String) {
            if (copyable) arg.copyTextAndToast("已复制：$arg")
            onFinished?.invoke()
        }
    })
}

fun TextView.setTextChangedListener(action: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // A null sequence is passed on as an empty string, so the action never receives null.
            action(s ?: "", start, before, count)
        }

        override fun afterTextChanged(s: Editable?) {}
    })
}

fun throwRuntimeIf(message: String = "", value: Boolean = true) {
    // Intentionally does nothing.
}


fun ExpandTextView.setTextWithInterceptingInternalUrl(shrankText: CharSequence, expandedText: CharSequence) {
    // Both texts first have their URL spans turned into in-app click handlers and their image
    // spans centred.
    var shrankSsb = shrankText.interceptUrlSpanAndRoundImageSpan()
    var expandedSsb = expandedText.interceptUrlSpanAndRoundImageSpan()

    // Collapse double line breaks on pre-N devices
    if (Build.VERSION.SDK_INT < 24) {
        // Each pass drops the first newline of the first pair, so "\n\n\n" becomes "\n\n" and then
        // "\n". Any run of blank lines collapses to one line break. subSequence and append keep
        // the spans on the surviving text.
        while (shrankSsb.contains("\n\n")) {
            val index = shrankSsb.indexOf("\n\n", 0, true)
            shrankSsb = SpannableStringBuilder(shrankSsb.subSequence(0, index)).append(shrankSsb.subSequence(index + 1, shrankSsb.length))
        }
        while (expandedSsb.contains("\n\n")) {
            val index = expandedSsb.indexOf("\n\n", 0, true)
            expandedSsb = SpannableStringBuilder(expandedSsb.subSequence(0, index)).append(expandedSsb.subSequence(index + 1, expandedSsb.length))
        }
    }
    // Only the expanded text loses a single trailing newline; the shrunken text keeps its own.
    if (expandedSsb.endsWith("\n", true)) expandedSsb = SpannableStringBuilder(expandedSsb.subSequence(0, expandedSsb.length - 1))

    // A link movement method is required for ClickableSpans to receive taps.
    movementMethod = CustomLinkMovementMethod.getInstance()
    val shrankTextResult = TextHelper.formatSpans(context, shrankSsb)
    val expandedTextResult = TextHelper.formatSpans(context, expandedSsb)
    setShrankTextAndExpandedText(shrankTextResult, expandedTextResult)
}

fun CharSequence.interceptUrlSpanAndRoundImageSpan(): SpannableStringBuilder {
    // valueOf returns the same object when the input is already a SpannableStringBuilder, so the
    // spans of such an input are changed in place.
    val spannable = SpannableStringBuilder.valueOf(this)
    val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    spans.forEach { urlSpan ->
        spannable.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(HaloApp.getInstance().application, R.color.theme_font)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Handlers registered with DefaultUrlHandler get the first chance at the URL. Only
                // when it returns false does the link open in WebActivity.
                if (!DefaultUrlHandler.handleUrl(widget.context, urlSpan.url, "")) {
                    widget.context.startActivity(WebActivity.newIntent(widget.context, urlSpan.url, true))
                }
            }
        }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.removeSpan(urlSpan)
    }
    val imageSpans = spannable.getSpans(0, spannable.length, ImageSpan::class.java)
    imageSpans.forEach {
        val drawable = it.drawable
        // Keeps the original drawable but swaps in CenterImageSpan for vertical alignment, reading
        // the range before removal as above.
        spannable.setSpan(CenterImageSpan(drawable), spannable.getSpanStart(it), spannable.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.removeSpan(it)
    }
    return spannable
}

fun getColorById(id: Int): Int = ContextCompat.getColor(HaloApp.getInstance().application, id)

fun getStringById(id: Int): String = HaloApp.getInstance().application.resources.getString(id)

fun formatNumber(number: Int): String = NumberUtils.format(number)

fun SimpleDraweeView.display(url: String) {
    ImageUtils.display(this, url)
}

fun DownloadEntity.addMetaExtra(key: String, value: String?) {
    // A null value is ignored and leaves any earlier entry for the key in place.
    value?.let { meta[key] = it }
}

fun DownloadEntity.getMetaExtra(key: String): String {
    // A missing key reads as an empty string, so callers can compare without null checks.
    return meta[key] ?: ""
}

fun DownloadEntity.isSilentUpdate(): Boolean {
    // Both type checks compare the extra_download_type meta entry with a fixed literal; an absent
    // entry matches neither.
    return "静默更新" == getMetaExtra("extra_download_type")
}

fun DownloadEntity.isSimulatorDownload(): Boolean {
    return "下载模拟器" == getMetaExtra("extra_download_type")
}

fun DownloadEntity.isSimulatorGame(): Boolean {
    return this.getMetaExtra("simulator_game").isNotEmpty()
}

fun Context.doOnMainProcessOnly(callback: EmptyCallback) {
    val processName = PackageUtils.getProcessName(this)
    // A process name that cannot be read is treated as the main process, so the callback still
    // runs.
    if (processName == null || "com.ghyx.game" == processName) {
        callback.onCallback()
    } else {
        try {
            // Frame 0 is getStackTrace and frame 1 is this function, so frames 2 and 3 name the
            // calling methods. The catch covers a stack shorter than that.
            val thisMethod = Thread.currentThread().stackTrace[3].methodName
            val thisMethodCaller = Thread.currentThread().stackTrace[2].methodName
            Utils.log("Block one useless sub process method call from $thisMethod -> $thisMethodCaller.")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}

fun LottieAnimationView.doOnAnimationEnd(action: (() -> Unit)) {
    addAnimatorListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        // The Android Animator calls onAnimationEnd after onAnimationCancel too, so the action
        // also runs on cancel. The listener is never removed, so it runs on every end.
        override fun onAnimationEnd(animation: Animator?) {
            action()
        }

        override fun onAnimationCancel(animation: Animator?) {
        }

        override fun onAnimationStart(animation: Animator?) {
        }
    })
}

/**
 * "file.tar.gz" gives "gz", "abc." gives an empty string, and a string with no dot gives null.
 */
fun substringAfterLastDot(input: String?): String? {
    if (input == null) return null
    try {
        val index = input.lastIndexOf('.')
        if (index == -1) return null
        return input.substring(index + 1)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return null
}

/**
 * 比较两个 string list 是否相等，顺序不敏感
 *
 * @return 如果两个 string list 顺序不敏感相等返回 true 否则返回 false
 */
fun isSameStringListIgnoringOrder(
    thisStringList: List<String>?, thatStringList: List<String>?
): Boolean {
    // List equality here means the same elements in the same order, which returns true early.
    if (thisStringList == thatStringList) {
        return true
    }
    if (thisStringList == null && thatStringList == null) {
        return true
    }

    if (thisStringList == null || thatStringList == null || thisStringList.size != thatStringList.size) {
        return false
    }

    // The size check and the two-way membership checks do not compare how often each element
    // appears. So ["a","a","b"] and ["a","b","b"] count as equal.
    for (itemString in thisStringList) {
        if (!thatStringList.contains(itemString)) {
            return false
        }
    }
    for (itemString in thatStringList) {
        if (!thisStringList.contains(itemString)) {
            return false
        }
    }
    return true
}

fun EditText.showKeyBoard() {
    // The 300 ms delay runs on the view's handler and gives the view time to be laid out before
    // focus is requested.
    postDelayed({
        this.requestFocus()
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(this, 0)
    }, 300)
}

fun SeekBar.doOnSeekBarChangeListener(
        progressListener: ((progress: Int) -> Unit)? = null,
        stopTouchListener: (() -> Unit)? = null
) {
    // setOnSeekBarChangeListener replaces any earlier listener. Progress is reported for both user
    // and programmatic changes, since fromUser is not checked.
    this.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            progressListener?.invoke(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            stopTouchListener?.invoke()
        }

    })
}
