package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.HistoryGameEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * Writes, removes and pages history game rows.
 */
public interface HistoryGameDao {
    void insert(HistoryGameEntity historyGameEntity);

    void delete(HistoryGameEntity historyGameEntity);

    /**
     * One page of the game history, newest first by orderTag.
     */
    Single<List<HistoryGameEntity>> getGamesWithOffset(int limit, int offset);
}
