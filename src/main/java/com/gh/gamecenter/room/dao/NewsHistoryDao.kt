package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.NewsEntity
import io.reactivex.Single

interface NewsHistoryDao {
    fun insert(news: NewsEntity)

    fun delete(news: NewsEntity)

    /**
     * Returns one page of news history entries for the given page number and page size.
     */
    fun getHistoryPage(page: Int, pageSize: Int): Single<List<NewsEntity>>
}
