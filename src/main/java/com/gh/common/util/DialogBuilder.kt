/*
 * Shows DialogHelper's alert dialogs for Kotlin and Java callers. Both showDialog forms meet in
 * the Kotlin one, which wraps the button callbacks in lambdas and passes null for the config and
 * the extra binding setup. The other methods forward straight to DialogHelper.
 */
package com.gh.common.util

import android.content.Context
import com.gh.gamecenter.databinding.DialogAlertDefaultBinding

/**
 * The dialog helpers under the name some screens use; the dialogs are those of [DialogHelper].
 */
object DialogBuilder {

    /** A button callback for Java callers. */
    interface DialogBuilderCallback {
        /**
         * Called for whichever button the callback was given to, positive or negative.
         */
        fun ok()
    }

    /** Title, content and two buttons; a callback runs when its button is clicked. */
    fun showDialog(context: Context, title: String, content: CharSequence, positiveText: String, negativeText: String,
                   positiveClickCallback: (() -> Unit)? = null, negativeClickCallback: (() -> Unit)? = null,
                   trackable: Boolean = false, mtaEvent: String = "", mtaKey: String = "") {
        // A null callback stays null, so its button gets no action; a non-null one is wrapped in a
        // new lambda that calls it.
        DialogHelper.instance.showCustomDialog(context, title, content, positiveText, negativeText,
                positiveClickCallback?.let { { it() } }, negativeClickCallback?.let { { it() } },
                null, null, trackable, mtaEvent, mtaKey)
    }

    @JvmStatic
    fun showDialog(context: Context, title: String, content: CharSequence, positiveText: String, negativeText: String,
                   positiveClickCallback: DialogBuilderCallback?, negativeClickCallback: DialogBuilderCallback?,
                   trackable: Boolean, mtaEvent: String, mtaKey: String) {
        // The explicit function types make the call below pick the lambda overload rather than
        // this one.
        val positive: (() -> Unit)? = positiveClickCallback?.let { { it.ok() } }
        val negative: (() -> Unit)? = negativeClickCallback?.let { { it.ok() } }
        showDialog(context, title, content, positiveText, negativeText, positive, negative, trackable, mtaEvent, mtaKey)
    }

    @JvmStatic
    fun showCustomDialog(context: Context, title: String, content: CharSequence, confirmText: String, cancelText: String,
                         confirmCallback: (() -> Unit)?) {
        // No negative callback and no tracking: trackable is false, with an empty event and key.
        showDialog(context, title, content, confirmText, cancelText, confirmCallback)
    }

    /** Java form with Kotlin default arguments: see [DialogHelper.showDialogWithDefaults] for the mask. */
    @JvmStatic
    fun showDialogWithDefaults(builder: DialogBuilder, context: Context, title: String, content: CharSequence,
                               confirmText: String, cancelText: String, confirmCallback: Function0<Unit>?,
                               cancelCallback: Function0<Unit>?, config: DialogHelper.DialogConfig?,
                               extraConfig: Function1<DialogAlertDefaultBinding, Unit>?, trackMtaEvent: Boolean,
                               mtaEvent: String?, mtaKey: String?, mask: Int, marker: Any?) {
        // Every argument, mask and marker included, goes on unchanged, with DialogHelper.instance
        // as the receiver.
        DialogHelper.showDialogWithDefaults(DialogHelper.instance, context, title, content, confirmText, cancelText,
                confirmCallback, cancelCallback, config, extraConfig, trackMtaEvent, mtaEvent, mtaKey, mask, marker)
    }

    @JvmStatic
    fun showVersionWarningDialog(context: Context, callback: () -> Unit) {
        // Forwards the callback to DialogHelper unchanged.
        DialogHelper.showVersionWarningDialog(context, callback)
    }
}
