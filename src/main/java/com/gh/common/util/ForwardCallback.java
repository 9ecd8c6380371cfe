/*
 * Adapts a Kotlin one-argument function to DialogUtils.TextCallback, so a dialog's chosen text is
 * passed straight to that function.
 */
package com.gh.common.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ForwardCallback implements DialogUtils.TextCallback {
    final Function1 callback;

    @Override
    public final void onSelect(String content) {
        Intrinsics.checkNotNullExpressionValue(content, "text");
        callback.invoke(content);
    }

    ForwardCallback(Function1 callback) {
        this.callback = callback;
    }
}
