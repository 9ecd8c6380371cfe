/*
 * A zero-argument Function0 that does nothing and returns Unit. Its shared INSTANCE is
 * InviteCodeDialog's default callback, so that dialog's callback field is never null.
 */
package com.gh.gamecenter.gamedetail.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCallback extends Lambda implements Function0 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public Object invoke() {
        this.invokeUnit();
        return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }

    NoOpCallback() {
        super(0);
    }
}
