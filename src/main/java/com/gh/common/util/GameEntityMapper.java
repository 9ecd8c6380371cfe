/*
 * An RxJava Function that runs GameListHelper.processGame on each GameEntity and returns the same
 * object, so it can sit in a map step of a stream.
 */
package com.gh.common.util;

import com.gh.gamecenter.entity.GameEntity;

import io.reactivex.functions.Function;

public final class GameEntityMapper implements Function<GameEntity, GameEntity> {
    public static final GameEntityMapper INSTANCE = new GameEntityMapper();

    private GameEntityMapper() {

    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public final GameEntity apply(GameEntity it) {
        GameListHelper.processGame(it);
        return it;
    }
}
