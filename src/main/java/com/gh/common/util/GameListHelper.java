package com.gh.common.util;

import com.gh.gamecenter.entity.GameEntity;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Prepares games of a list response for display: the APKs that are not active (and have no
 * plug-in update) are dropped (see {@link ResponseMapper}).
 */
public final class GameListHelper {

    private GameListHelper() {
    }

    public static final Function<GameEntity, GameEntity> GAME_MAPPER = ResponseMapper.gameMapper;

    public static final Function<GameEntity, GameEntity> gameMapper = ResponseMapper.gameMapper;

    public static final Function<List<GameEntity>, List<GameEntity>> filterGameListApks = ResponseMapper.listMapper;

    public static void processGame(GameEntity game) {
        ResponseMapper.processGame(game);
    }

    public static void prepareGame(GameEntity game) {
        ResponseMapper.processGame(game);
    }

    public static void process(List<?> games) {
        ResponseMapper.process(games);
    }
}
