/*
 * A ReturnValueCallback with an empty onValue, so returned values are dropped; INSTANCE is shared
 * by callers that want no result.
 */
package com.gh.gamecenter.gamedetail.rating.edit;

import com.gh.common.view.dsbridge.ReturnValueCallback;

final class ResultIgnoringCallbackJB<T> implements ReturnValueCallback<Object> {
    public static final ResultIgnoringCallbackJB INSTANCE = new ResultIgnoringCallbackJB();

    ResultIgnoringCallbackJB() {
    }

    @Override
    public final void onValue(Object result) {
    }
}
