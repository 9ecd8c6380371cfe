/*
 * An RxJava Consumer of Throwable whose accept does nothing, so errors routed to IGNORE_ERROR are
 * dropped.
 */
package com.gh.gamecenter.gamedetail.rating;

import io.reactivex.functions.Consumer;

final class ErrorIgnoreConsumer<T> implements Consumer<Throwable> {
    public static final ErrorIgnoreConsumer IGNORE_ERROR = new ErrorIgnoreConsumer<>();

    ErrorIgnoreConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
    }
}
