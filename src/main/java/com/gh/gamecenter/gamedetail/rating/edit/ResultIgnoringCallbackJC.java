/*
 * A ReturnValueCallback that discards every value passed to onValue; the single INSTANCE suits
 * calls whose return value is unused.
 */
package com.gh.gamecenter.gamedetail.rating.edit;

import com.gh.common.view.dsbridge.ReturnValueCallback;

final class ResultIgnoringCallbackJC<T> implements ReturnValueCallback<Object> {
    public static final ResultIgnoringCallbackJC INSTANCE = new ResultIgnoringCallbackJC();

    ResultIgnoringCallbackJC() {
    }

    @Override
    public final void onValue(Object result) {
    }
}
