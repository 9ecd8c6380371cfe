/*
 * Adapts a zero-argument function into the one-argument block that EventParams.build expects, so a
 * nested value runs while its own JSON object is on top of the stack.
 */
package com.gh.common.json;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ValueBlock extends Lambda implements Function1 {
    final Object $to;

    public final void invokeAction(EventParams receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        ((Function0) $to).invoke();
    }

    @Override
    public Object invoke(Object p1) {
        this.invokeAction((EventParams) p1);
        return Unit.INSTANCE;
    }

    ValueBlock(Object function) {
        super(1);
        this.$to = function;
    }
}
