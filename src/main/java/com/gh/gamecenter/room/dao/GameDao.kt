package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.HistoryGameEntity
import io.reactivex.Single

interface GameDao {
    fun insert(entity: HistoryGameEntity)

    fun delete(entity: HistoryGameEntity)

    /**
     * Returns one page of game history entries for the given page number and page size.
     */
    fun getHistoryPage(page: Int, pageSize: Int): Single<List<HistoryGameEntity>>
}
