package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.NewsEntity;

/**
 * Writes and removes single news rows; it declares no queries.
 */
public interface NewsDao {
    void insert(NewsEntity newsEntity);

    void delete(NewsEntity newsEntity);
}
