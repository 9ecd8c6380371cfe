/*
 * Singleton function object passed to LazyKt.lazy; each invoke builds a new SearchHistoryStore,
 * and the lazy wrapper keeps the first one.
 */
package com.gh.gamecenter.forum.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SearchHelperFactory extends Lambda<SearchHistoryStore> implements Function0<SearchHistoryStore> {
    public static final SearchHelperFactory INSTANCE;

    @Override
    public final SearchHistoryStore invoke() {
        return new SearchHistoryStore();
    }

    SearchHelperFactory() {
        super(0);
    }

    static {
        INSTANCE = new SearchHelperFactory();
    }
}
