package com.gh.gamecenter.info;

import io.reactivex.functions.Function;

import java.util.List;

/**
 * Hands each list to StrategyAdapter.processList and returns that same list object. Any change
 * processList makes must be made in place.
 */
public final class StrategyListMapper implements Function {
    public final StrategyAdapter target;

    public StrategyListMapper(StrategyAdapter target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object it) {
        List list = (List) it;
        StrategyAdapter target = this.target;
        target.processList(list);
        return list;
    }
}
