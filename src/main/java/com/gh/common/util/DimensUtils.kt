/*
 * Exposes top-level helpers as static members of one object, so Java callers can reach them
 * through a single class name. Members that share a helper's name call it fully qualified, because
 * an unqualified call inside the object would resolve to the member itself.
 */
package com.gh.common.util

import android.text.Spanned
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import io.reactivex.ObservableTransformer
import okhttp3.RequestBody

/**
 * Java-callable forms (static members of one object) of the package's top-level helpers in
 * CommonUtilsKt.kt, under the names some screens use.
 */
object DimensUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int = dpToPxFromApp(dp)

    @JvmStatic
    fun dpToPxFromApp(dp: Float): Int = com.gh.common.util.dpToPxFromApp(dp)

    @JvmStatic
    fun getAppColor(resId: Int): Int = com.gh.common.util.getAppColor(resId)

    /**
     * toColor does the same lookup as getAppColor.
     */
    @JvmStatic
    fun toColor(resId: Int): Int = com.gh.common.util.getAppColor(resId)

    /**
     * A null text becomes an empty string before conversion, so the non-null Spanned type always
     * holds.
     */
    @JvmStatic
    fun fromHtml(text: String?): Spanned = (text ?: "").fromHtml()

    @JvmStatic
    fun toSpanned(text: String?): Spanned = (text ?: "").fromHtml()

    @JvmStatic
    fun setGoneIf(view: View, gone: Boolean) = view.goneIf(gone)

    @JvmStatic
    fun setVisibleIf(view: View, visible: Boolean) = view.visibleIf(visible)

    @JvmStatic
    fun showKeyboard(editText: EditText) = editText.showKeyBoard()

    @JvmStatic
    fun createRequestBody(map: Map<String, Any?>): RequestBody = map.toRequestBody()

    @JvmStatic
    fun toRequestBodyFromAny(any: Any): RequestBody = any.toRequestBody()

    /**
     * The type argument is inferred from the declared return type and passed through to the
     * top-level function.
     */
    @JvmStatic
    fun <T> getPassThroughMapper(): ObservableTransformer<T, T> = com.gh.common.util.getPassThroughMapper()

    /** The path of the text as a URI path, with characters that need it percent-encoded. */
    @JvmStatic
    fun getRawPath2(path: String): String = path.decodeURI()

    @JvmStatic
    fun roundToDecimals(value: Float, decimals: Int): Float = com.gh.common.util.roundToDecimals(value, decimals)

    @JvmStatic
    fun logContent(content: String) = com.gh.common.util.logContent(content)

    @JvmStatic
    fun runIfNotDebounced(actionId: Int, interval: Long, action: () -> Unit) =
            com.gh.common.util.runIfNotDebounced(actionId, interval, action)

    @JvmStatic
    fun runIfLoginInFragment(fragment: Fragment, entrance: String, action: () -> Unit) =
            fragment.runIfLoginInFragment(entrance, action)

    @JvmStatic
    fun checkStoragePermissionForFragment(fragment: Fragment, action: () -> Unit) =
            fragment.checkStoragePermissionBeforeAction(action)

    /** Java form of throwExceptionInDebug with Kotlin default arguments (mask bit 1 message, bit 2 condition). */
    @JvmStatic
    fun reportUnexpected(message: String?, condition: Boolean, mask: Int, marker: Any?) =
            throwExceptionInDebug(message, condition, mask, marker)
}
