/*
 * Accepts a result or an error and does nothing with either.
 */
package com.gh.gamecenter.retrofit;

import io.reactivex.functions.BiConsumer;

public final class EmptyResponse<T> implements BiConsumer<T, Throwable> {
    @Override
    public void accept(T t, Throwable throwable) {

    }
}
