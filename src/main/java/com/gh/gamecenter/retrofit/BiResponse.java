/*
 * Adapts RxJava's two-argument result-or-error callback into onSuccess and onFailure hooks, with
 * onFailure a no-op unless overridden.
 */
package com.gh.gamecenter.retrofit;

import io.reactivex.functions.BiConsumer;

import org.json.JSONException;

public abstract class BiResponse<T> implements BiConsumer<T, Throwable> {

    public abstract void onSuccess(T t) throws JSONException;

    @Override
    public void accept(T t, Throwable throwable) throws JSONException {
        // A non-null result wins; a Throwable that is not an Exception, such as an Error, reaches
        // neither hook, and neither does the case where both are null.
        if (t != null) {
            onSuccess(t);
        } else if (throwable != null && throwable instanceof Exception) {
            onFailure((Exception) throwable);
        }
    }

    public void onFailure(Exception e) {

    }
}
