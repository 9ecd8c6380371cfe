package com.gh.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Blocks dismissal by the back key for the privacy dialog.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
    BackKeyListener() {
    }

    // Consumes the back key so the dialog cannot be closed with it
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for every action of the back key, both down and up, marks it handled, so
        // the dialog never sees it. All other keys are passed on.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
