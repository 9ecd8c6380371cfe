package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.qa.entity.ArticleEntity;

import io.reactivex.Single;

import java.util.List;

/**
 * Write and page access to cached ArticleEntity rows.
 */
public interface ArticleDao {

    /**
     * Replaces any existing row with the same id.
     */
    void insert(ArticleEntity entity);

    void delete(ArticleEntity entity);

    /**
     * One page of the cached articles, newest first by orderTag.
     */
    Single<List<ArticleEntity>> getArticles(int limit, int offset);
}
