/*
 * Click handler that closes the given GameOffServiceDialog with dismissAllowingStateLoss, so a tap
 * does not fail even after the host has saved its state.
 */
package com.gh.common.dialog;

import android.view.View;

import com.gh.gamecenter.databinding.DialogGameOffServiceBinding;

final class DismissClickListener implements View.OnClickListener {
    final GameOffServiceDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismissAllowingStateLoss();
    }

    DismissClickListener(DialogGameOffServiceBinding dialogGameOffServiceBinding, GameOffServiceDialog gameOffServiceDialog) {
        this.dialog = gameOffServiceDialog;
    }
}
