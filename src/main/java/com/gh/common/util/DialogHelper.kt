/*
 * Builds a two-button alert from the dialog_alert layout, shows it and returns it already showing.
 * The main overload fills the title, content and button labels. Each button runs its optional
 * callback and then dismisses the dialog. When trackable is set, it uses TrackableDialog and
 * reports a click event with mtaEvent and mtaKey before the callback. The @JvmStatic overload
 * adapts EmptyCallback objects to lambdas for Java callers.
 */
package com.gh.common.util

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import android.widget.TextView
import com.gh.common.dialog.TrackableDialog
import com.ghyx.game.R

object DialogHelper {

    fun showDialog(context: Context, title: String, content: CharSequence, positiveText: String, negativeText: String, positiveClickCallback: (() -> Unit)? = null, negativeClickCallback: (() -> Unit)? = null, trackable: Boolean = false, mtaEvent: String = "", mtaKey: String = ""): Dialog {

        val solidContext = DialogUtils.getSolidContext(context)
        val dialog = if (trackable) TrackableDialog(solidContext, R.style.GhAlertDialog, mtaEvent, mtaKey) else Dialog(solidContext, R.style.GhAlertDialog)
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // until setContentView.
        val view = LayoutInflater.from(solidContext).inflate(R.layout.dialog_alert, null)

        with(view) {
            val dialogContent = findViewById<TextView>(R.id.dialog_content)
            val dialogTitle = findViewById<TextView>(R.id.dialog_title)
            val dialogNegative = findViewById<TextView>(R.id.dialog_negative)
            val dialogPositive = findViewById<TextView>(R.id.dialog_positive)

            dialogContent.text = content
            dialogTitle.text = title

            dialogNegative.text = negativeText
            dialogPositive.text = positiveText

            // Order is report, then callback, then dismiss, so the callback runs while the dialog
            // is still showing.
            dialogNegative.setOnClickListener {
                if (trackable) {
                    MtaHelper.reportEvent(mtaEvent, mtaKey, "点击$negativeText")
                }
                negativeClickCallback?.invoke()
                dialog.dismiss()
            }

            dialogPositive.setOnClickListener {
                if (trackable) {
                    MtaHelper.reportEvent(mtaEvent, mtaKey, "点击$positiveText")
                }
                positiveClickCallback?.invoke()
                dialog.dismiss()
            }
        }

        // Android requires window features to be requested before setContentView, or it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showDialog(context: Context, title: String, content: CharSequence, positiveText: String, negativeText: String, positiveClickCallback: EmptyCallback, negativeClickCallback: EmptyCallback, trackable: Boolean, mtaEvent: String, mtaKey: String): Dialog {
        // Both parameters are non-null Kotlin types, so a Java caller passing null fails on entry.
        return showDialog(context, title, content, positiveText, negativeText, { positiveClickCallback.onCallback() }, { negativeClickCallback.onCallback() }, trackable, mtaEvent, mtaKey)
    }
}
