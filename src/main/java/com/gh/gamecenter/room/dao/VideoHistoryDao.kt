package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.MyVideoEntity
import io.reactivex.Single

interface VideoHistoryDao {
    fun insert(video: MyVideoEntity)

    fun delete(video: MyVideoEntity)

    fun getHistoryPage(limit: Int, offset: Int): Single<List<MyVideoEntity>>

    /**
     * A second paged query beside getHistoryPage, with the same limit and offset parameters.
     */
    fun getVideoPage(limit: Int, offset: Int): Single<List<MyVideoEntity>>
}
