/*
 * Adapts the response of an unfollow request to a no-argument callback. When the request succeeds,
 * onSuccess ignores the response body and invokes the callback given at construction.
 */
package com.gh.gamecenter.forum.list;

import com.gh.gamecenter.retrofit.BiResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

public final class UnfollowCallback extends BiResponse<ResponseBody> {
    final Function0<Unit> callback;

    UnfollowCallback(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseBody data) {
        this.callback.invoke();
    }
}
