/*
 * Confirm handler for the community-ban dialog: it keeps the dialog's context and, on confirm,
 * opens WebActivity's comment rules page.
 */
package com.gh.common.util;

import android.content.Context;

import com.gh.gamecenter.WebActivity;

final class CommunityBanConfirmListener implements DialogUtils.ConfirmCallback {

    final Context context;

    CommunityBanConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onConfirm() {
        context.startActivity(WebActivity.createCommentRulesIntent(context));
    }
}
