/*
 * Click handler for one entry of a popup menu: it passes the entry's label text to the stored
 * callback and then dismisses the PopupWindow.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PopupItemClickListener implements View.OnClickListener {
    final String $text;
    final PopupWindow $window;
    final Function1 $callback$inlined;

    PopupItemClickListener(Function1 $callback$inlined, String $text, PopupWindow $window) {
        this.$callback$inlined = $callback$inlined;
        this.$text = $text;
        this.$window = $window;
    }

    @Override
    public final void onClick(View it) {
        String text = this.$text;
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        this.$callback$inlined.invoke(text);
        // Dismissal comes after the callback, so the menu closes once the chosen action has been
        // started.
        this.$window.dismiss();
    }
}
