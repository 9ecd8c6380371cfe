/*
 * Supplies RxJava map functions that strip inactive APKs from a game, or from a list of games, in
 * place and return the very object they were given, so downstream code sees the same instance.
 * Every static method and every alias field ends in processGame, so they all behave alike.
 */
package com.gh.common.util;

import com.gh.gamecenter.entity.GameEntity;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Mappers for game responses: each drops the inactive APKs of the games it passes on (see
 * {@link ApkActiveUtils#removeInactiveApk}) and hands back the same object.
 */
public final class ResponseMapper {

    private ResponseMapper() {
    }

    public static final Function<GameEntity, GameEntity> gameMapper = game -> {
        processGame(game);
        return game;
    };

    /**
     * The aliases must stay below gameMapper, because static fields initialize top to bottom and
     * an alias read earlier would be null.
     */
    public static final Function<GameEntity, GameEntity> mapper = gameMapper;

    public static final Function<GameEntity, GameEntity> unwrap = gameMapper;

    public static final Function<List<GameEntity>, List<GameEntity>> listMapper = games -> {
        process(games);
        return games;
    };

    public static final Function<List<GameEntity>, List<GameEntity>> INSTANCE = listMapper;

    public static final Function<List<GameEntity>, List<GameEntity>> MAPPER = listMapper;

    public static final Function<List<GameEntity>, List<GameEntity>> filterGameListApks = listMapper;

    /** Processes each game of the list; other elements are left alone. */
    public static void process(List<?> list) {
        // A null list is skipped; null or non-game elements fail instanceof and are passed over.
        if (list == null) return;
        for (Object item : list) {
            if (item instanceof GameEntity) {
                processGame((GameEntity) item);
            }
        }
    }

    public static void processGame(GameEntity game) {
        ApkActiveUtils.removeInactiveApk(game);
    }

    public static void mapEntity(GameEntity game) {
        processGame(game);
    }

    public static void mapGame(GameEntity game) {
        processGame(game);
    }

    public static void prepareGame(GameEntity game) {
        processGame(game);
    }

    public static void removeInactiveApks(GameEntity game) {
        processGame(game);
    }
}
