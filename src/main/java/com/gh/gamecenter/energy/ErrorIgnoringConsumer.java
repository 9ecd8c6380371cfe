/*
 * An RxJava error callback that discards every Throwable; TaskViewModel passes its shared INSTANCE
 * as onError.
 */
package com.gh.gamecenter.energy;

import io.reactivex.functions.Consumer;

final class ErrorIgnoringConsumer<T> implements Consumer<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    ErrorIgnoringConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
    }
}
