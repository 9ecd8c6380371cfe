package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.NewsEntity
import io.reactivex.Single

interface NewsHistoryDao {
    fun insert(news: NewsEntity)

    fun delete(news: NewsEntity)

    /**
     * Returns up to limit news history entries, newest first, skipping the first offset.
     */
    fun getHistoryPage(limit: Int, offset: Int): Single<List<NewsEntity>>
}
