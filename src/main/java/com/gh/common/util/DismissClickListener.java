package com.gh.common.util;

import android.app.Dialog;
import android.view.View;

import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;

/**
 * Close buttons: INSTANCE closes the custom auth page of one-click login; an instance made for a
 * dialog closes the dialog from its close icon without any callback or tracking.
 */
final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    final Dialog dialog;

    private DismissClickListener() {
        this.dialog = null;
    }

    DismissClickListener(DialogAlertDefaultBinding binding, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog != null) {
            this.dialog.dismiss();
        } else {
            OneClickLogin.closeAuthPage();
        }
    }
}
