/*
 * A TextView that turns every text it is given into clickable text. Each setText passes the string
 * to HighlightTextUtils.buildClickableText with a "###" marker, the theme font colour and a
 * callback. The result is stored as spannable text. When the callback fires, it copies its string
 * argument to the clipboard and shows a toast that includes that string.
 */
package com.gh.common.view

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.fenvifen.utils.Utils as ToastUtils
import com.gh.common.util.Callback
import com.gh.common.util.HighlightTextUtils
import com.fenrovio.assistant.HaloApp
import com.ghyx.game.R

class HighlightableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    init {
        // Clickable spans only react to taps when a link-handling movement method is set; the
        // transparent highlight hides the pressed-span tint.
        movementMethod = CustomLinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    /**
     * The given BufferType is ignored and SPANNABLE is always used; a null text becomes the string
     * "null" through toString().
     */
    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(
            HighlightTextUtils.buildClickableText(
                context,
                text.toString(),
                "###",
                R.color.theme_font,
                object : Callback<String> {
                    override fun onCallback(arg: String) {
                        // The application context is used for the clipboard and toast instead of
                        // the view's own context.
                        val context = HaloApp.getInstance().asApplication()
                        val clipboard =
                            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.text = arg
                        ToastUtils.showToast(context, "已复制：$arg")
                    }

                }),
            BufferType.SPANNABLE
        )
    }

}
