package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.entity.NewsEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * Writes, removes and pages news rows.
 */
public interface NewsDao {
    void insert(NewsEntity newsEntity);

    void delete(NewsEntity newsEntity);

    /**
     * One page of the news history, newest first by orderTag.
     */
    Single<List<NewsEntity>> getNewsWithOffset(int limit, int offset);
}
