/*
 * One shared, stateless consumer that drops every Throwable it receives, so an error routed to it
 * has no effect.
 */
package com.gh.gamecenter.gamedetail.desc;

import io.reactivex.functions.Consumer;

final class ErrorIgnoringConsumer implements Consumer<Throwable> {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public final void accept(Throwable it) {
    }
}
