/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer: accept passes each value to the
 * function and discards its result.
 */
package com.gh.common.exposure;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

final class LambdaConsumer implements Consumer {
    private final Function1 function;

    LambdaConsumer(Function1 function) { this.function = function; }

    @Override
    public final void accept(Object obj) { function.invoke(obj); }
}
