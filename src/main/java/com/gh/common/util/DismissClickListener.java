package com.gh.common.util;

import android.view.View;

/**
 * Close button on the custom auth content view.
 */
final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(View view) {
        OneClickLogin.closeAuthPage();
    }
}
