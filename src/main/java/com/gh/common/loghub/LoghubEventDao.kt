/*
 * Room access to the loghub_event table: reads every stored event, inserts one (replacing a
 * conflicting row), and deletes a given list.
 */
package com.gh.common.loghub

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LoghubEventDao {

    @Query("SELECT * FROM loghub_event")
    fun getAllEvents(): List<LoghubEvent>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: LoghubEvent)

    @Delete
    fun deleteAll(events: List<LoghubEvent>)
}
