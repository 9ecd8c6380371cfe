/*
 * Wraps a Function1 as a LiveData Observer and passes each changed value straight to it;
 * CategoryViewModel uses it to send list changes to PostValueAdapter.
 */
package com.gh.gamecenter.category;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

// Forwards observed values to a Kotlin function
final class ResultObserver implements Observer {
    private final Function1 callback;

    ResultObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object o) {
        this.callback.invoke(o);
    }
}
