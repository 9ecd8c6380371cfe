package com.gh.gamecenter.forum.list;

import com.gh.gamecenter.retrofit.BiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import m.d0;

/**
 * Runs the given callback only when the follow request succeeds; failures leave it uncalled.
 */
public final class FollowCallback extends BiResponse<d0> {
    final Function0<Unit> callback;

    FollowCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(d0 data) {
        this.callback.invoke();
    }
}
