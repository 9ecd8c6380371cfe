package com.gh.gamecenter.room.dao;

import com.gh.gamecenter.qa.entity.ArticleEntity;

/**
 * Write access to cached ArticleEntity rows.
 */
public interface ArticleDao {

    /**
     * Replaces any existing row with the same id.
     */
    void insert(ArticleEntity entity);

    void delete(ArticleEntity entity);
}
