package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.HistoryGameEntity;

/**
 * Writes and removes single history game rows; it declares no queries.
 */
public interface HistoryGameDao {
    void insert(HistoryGameEntity historyGameEntity);

    void delete(HistoryGameEntity historyGameEntity);
}
