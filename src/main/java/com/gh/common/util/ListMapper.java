/*
 * Serves as an RxJava map step that hands a raw list to ResponseMapper.process and returns that
 * same list.
 */
package com.gh.common.util;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListMapper implements Function<List, List> {
    public static final ListMapper instance = new ListMapper();

    private ListMapper() {
    }

    @Override
    public final List apply(List t) {
        ResponseMapper.process(t);
        return t;
    }

}
