/*
 * Handles a tap on one popup row: it closes the popup shared by all rows, then passes that row's
 * label to the caller's callback, so the callback runs with the popup already dismissed.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.view.View;

import com.gh.common.view.BugFixedPopupWindow;

import kotlin.jvm.functions.Function1;

final class PopupOptionClickListener implements View.OnClickListener {
    final Function1 $clickListener;
    final String $option;
    final BugFixedPopupWindow $window;

    PopupOptionClickListener(BugFixedPopupWindow window, Function1 clickListener, String option) {
        this.$window = window;
        this.$clickListener = clickListener;
        this.$option = option;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.$window.dismiss();
        this.$clickListener.invoke(this.$option);
    }
}
