/*
 * Room access to the exposure_event table: load every stored event, insert one while ignoring
 * conflicts, and delete a batch.
 */
package com.gh.common.exposure

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ExposureEventDao {
    @Query("SELECT * FROM exposure_event")
    fun loadAllEvents(): List<ExposureEvent>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertEvent(event: ExposureEvent)

    @Delete
    fun deleteEvents(events: List<ExposureEvent>)
}
