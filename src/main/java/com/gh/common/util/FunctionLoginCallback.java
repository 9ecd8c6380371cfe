package com.gh.common.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Runs a Kotlin function when the login callback fires.
final class FunctionLoginCallback implements LoginUtils.LoginCallback {

    private final Function0 action;

    FunctionLoginCallback(Function0 action) {
        this.action = action;
    }

    /**
     * Invokes the stored function and requires it to return a non-null value.
     */
    @Override
    public final void onLogin() {
        Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}
