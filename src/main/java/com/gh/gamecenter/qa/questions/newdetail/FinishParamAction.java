/*
 * Holds one boolean and, when invoked with an EventParams object, puts that boolean under the key
 * "finish" and returns Unit. setFinish in the question view model uses it to build its request
 * JSON.
 */
package com.gh.gamecenter.qa.questions.newdetail;

import com.gh.common.json.EventParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 写入 finish 参数
 */
final class FinishParamAction extends Lambda implements Function1 {
    final boolean finish;

    public final void fillFinish(EventParams receiver) {
        receiver.put("finish", finish);
    }

    @Override
    public Object invoke(Object o) {
        fillFinish((EventParams) o);
        return Unit.INSTANCE;
    }

    FinishParamAction(boolean finish) {
        super(1);
        this.finish = finish;
    }
}
