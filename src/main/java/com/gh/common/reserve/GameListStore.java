/*
 * RxJava mapping step that hands the game list to RandomGameCache.filterAndCache, which keeps the
 * games that have install packages, stores them as the cache and passes that list on.
 */
package com.gh.common.reserve;

import com.gh.gamecenter.entity.GameEntity;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class GameListStore<T, R> implements Function {
    public static final GameListStore INSTANCE = new GameListStore<>();

    public final List<GameEntity> apply(List<GameEntity> gameList) {
        Intrinsics.checkNotNullParameter(gameList, "gameList");
        return RandomGameCache.INSTANCE.filterAndCache(gameList);
    }

    @Override
    public Object apply(Object o) {
        // Raw-typed bridge that Function requires; the cast assumes the upstream emits a List.
        return apply((List) o);
    }
}
