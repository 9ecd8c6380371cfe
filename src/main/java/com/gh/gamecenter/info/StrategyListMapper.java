package com.gh.gamecenter.info;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Hands each page to StrategyAdapter.mergeNews and returns its result: the page without plugin
 * news and without items already in the adapter's list.
 */
public final class StrategyListMapper implements Function {
    public final StrategyAdapter target;

    public StrategyListMapper(StrategyAdapter target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        List list = (List) it;
        StrategyAdapter target = this.target;
        return target.mergeNews(list);
    }
}
