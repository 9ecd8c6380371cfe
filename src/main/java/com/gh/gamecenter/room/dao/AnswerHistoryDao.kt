package com.gh.gamecenter.room.dao

import com.gh.gamecenter.qa.entity.AnswerEntity
import io.reactivex.Single

interface AnswerHistoryDao {
    fun insert(answer: AnswerEntity)

    fun delete(answer: AnswerEntity)

    /**
     * Returns up to limit history entries, newest first, skipping the first offset.
     */
    fun getHistoryPage(limit: Int, offset: Int): Single<List<AnswerEntity>>
}
