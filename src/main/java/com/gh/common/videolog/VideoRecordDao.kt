/*
 * Room access to the video_record table: VideoRecordUtils loads every row at start, inserts each
 * viewed video and deletes each committed batch.
 */
package com.gh.common.videolog

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoRecordDao {

    @Query("SELECT * FROM video_record")
    fun getAll(): List<VideoRecordEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: VideoRecordEntity)

    @Delete
    fun delete(entities: List<VideoRecordEntity>)
}
