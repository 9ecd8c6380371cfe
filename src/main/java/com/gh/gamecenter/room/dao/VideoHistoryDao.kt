package com.gh.gamecenter.room.dao

import com.gh.gamecenter.entity.MyVideoEntity
import io.reactivex.Single

interface VideoHistoryDao {
    fun insert(video: MyVideoEntity)

    fun delete(video: MyVideoEntity)

    fun getHistoryPage(page: Int, pageSize: Int): Single<List<MyVideoEntity>>

    /**
     * A second paged query beside getHistoryPage, with the same page and pageSize parameters.
     */
    fun getVideoPage(page: Int, pageSize: Int): Single<List<MyVideoEntity>>
}
