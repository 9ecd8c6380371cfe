/*
 * A Kotlin zero-argument function that does nothing and returns Unit, shared through one instance;
 * super(0) declares the lambda's arity as zero.
 */
package com.gh.gamecenter.simulatorgame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoopAction extends Lambda<Unit> implements Function0<Unit> {
    public static final NoopAction INSTANCE = new NoopAction();

    NoopAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        invokeUnit();
        return Unit.INSTANCE;
    }

    public final void invokeUnit() {
    }
}
