package com.gh.gamecenter.room.dao

import com.gh.gamecenter.qa.entity.AnswerEntity
import io.reactivex.Single

interface AnswerHistoryDao {
    fun insert(answer: AnswerEntity)

    fun delete(answer: AnswerEntity)

    /**
     * Returns one page of history entries for the given page number and page size.
     */
    fun getHistoryPage(page: Int, pageSize: Int): Single<List<AnswerEntity>>
}
