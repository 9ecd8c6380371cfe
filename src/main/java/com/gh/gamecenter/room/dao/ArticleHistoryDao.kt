package com.gh.gamecenter.room.dao

import com.gh.gamecenter.qa.entity.ArticleEntity
import io.reactivex.Single

interface ArticleHistoryDao {
    fun insert(article: ArticleEntity)

    fun delete(article: ArticleEntity)

    /**
     * Returns up to limit article history entries, newest first, skipping the first offset.
     */
    fun getHistoryPage(limit: Int, offset: Int): Single<List<ArticleEntity>>
}
