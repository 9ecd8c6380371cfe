/*
 * Wraps ConcernAdapter as an RxJava Function: each emitted list is passed to the adapter's
 * filterNewItems, and that same list object is then returned to continue the stream.
 */
package com.gh.gamecenter.info;

import io.reactivex.functions.Function;

import java.util.List;

public final class ConcernListMapper implements Function {
    public final ConcernAdapter target;

    public ConcernListMapper(ConcernAdapter target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object it) {
        List list = (List) it;
        ConcernAdapter target = this.target;
        target.filterNewItems(list);
        return list;
    }
}
