package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.HistoryGameEntity
import io.reactivex.Single

interface GameDao {
    fun insert(entity: HistoryGameEntity)

    fun delete(entity: HistoryGameEntity)

    /**
     * Returns up to limit game history entries, newest first, skipping the first offset.
     */
    fun getHistoryPage(limit: Int, offset: Int): Single<List<HistoryGameEntity>>
}
