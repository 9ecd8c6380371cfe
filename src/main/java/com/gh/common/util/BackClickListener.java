/*
 * Click handler that opens the regular login activity through launchLoginPage, with the flag false
 * so the one-click auth page stays open.
 */
package com.gh.common.util;

import android.content.Context;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final Context context;

    BackClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        OneClickLogin.INSTANCE.launchLoginPage(context, false);
    }
}
