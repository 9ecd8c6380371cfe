/*
 * Adapts a Kotlin one-argument function to View.OnClickListener, passing the clicked view to it.
 */
package com.gh.gamecenter.home;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionClickListener implements View.OnClickListener {
    private final Function1<? super View, ?> callback;

    FunctionClickListener(Function1<? super View, ?> function1) {
        this.callback = function1;
    }

    @Override
    public final void onClick(View view) {
        // The callback's return value is checked for null, so a callback that returns null throws
        // instead of finishing silently.
        Intrinsics.checkNotNullExpressionValue(this.callback.invoke(view), "invoke(...)");
    }
}
