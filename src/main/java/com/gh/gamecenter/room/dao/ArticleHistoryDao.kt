package com.gh.gamecenter.room.dao

import com.gh.gamecenter.qa.entity.ArticleEntity
import io.reactivex.Single

interface ArticleHistoryDao {
    fun insert(article: ArticleEntity)

    fun delete(article: ArticleEntity)

    /**
     * Returns one page of article history entries for the given page number and page size.
     */
    fun getHistoryPage(page: Int, pageSize: Int): Single<List<ArticleEntity>>
}
