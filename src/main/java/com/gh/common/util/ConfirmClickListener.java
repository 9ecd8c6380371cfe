/*
 * Handles a click on a dialog's confirm button and mirrors the cancel handler. When logging is on,
 * it reports the event and key with 点击 followed by the confirm text. It then runs the callback if
 * one was given, and dismisses the dialog in every case.
 */
package com.gh.common.util;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function0;

final class ConfirmClickListener implements View.OnClickListener {
    final boolean logEnabled;
    final String mtaEvent;
    final String mtaKey;
    final String confirmText;
    final Function0 callback;
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        if (this.logEnabled) {
            TrackUtils2.trackEvent(this.mtaEvent, this.mtaKey, "点击" + this.confirmText);
        }

        // With no callback, the confirm button behaves as a plain close button.
        Function0 confirmCallback = callback;
        if (confirmCallback != null) {
            confirmCallback.invoke();
        }

        this.dialog.dismiss();
    }

    ConfirmClickListener(boolean logEnabled, String mtaEvent, String mtaKey, String confirmText, Function0 callback, Dialog dialog) {
        this.logEnabled = logEnabled;
        this.mtaEvent = mtaEvent;
        this.mtaKey = mtaKey;
        this.confirmText = confirmText;
        this.callback = callback;
        this.dialog = dialog;
    }
}
