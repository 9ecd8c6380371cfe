package com.gh.gamecenter.gamedetail.rating;

import h.a.x.Consumer;

/**
 * Error handler that drops every throwable. It is stateless, so one shared instance serves all
 * callers.
 */
final class RatingAdapter2$IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final RatingAdapter2$IgnoreErrorConsumer INSTANCE = new RatingAdapter2$IgnoreErrorConsumer<>();

    RatingAdapter2$IgnoreErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
