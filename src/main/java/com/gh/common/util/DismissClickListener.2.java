package com.gh.common.util;

import android.app.Dialog;
import android.view.View;

import com.gh.gamecenter.databinding.DialogAlertDefaultBinding;

/**
 * Closes the dialog from the close icon without any callback or tracking.
 */
final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    DismissClickListener(DialogAlertDefaultBinding binding, Dialog dialog) {
        this.dialog = dialog;
    }
}
