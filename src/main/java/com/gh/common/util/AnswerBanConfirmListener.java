/*
 * Confirm handler for the answer-ban dialog: it keeps the dialog's context and, on confirm, opens
 * WebActivity's community rules page.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.WebActivity;

final class AnswerBanConfirmListener implements DialogUtils.ConfirmCallback {

    final Context context;

    AnswerBanConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        context.startActivity(WebActivity.createCommunityRulesIntent(context));
    }
}
