/*
 * Room converter that stores a TimeEntity column as JSON text.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.qa.entity.TimeEntity
import com.google.gson.reflect.TypeToken

class TimeConverter {

    @TypeConverter
    fun toTimeEntity(json: String?): TimeEntity {
        var data: TimeEntity? = null
        if (json != null) {
            try {
                // Parse errors are printed and dropped, and data stays null.
                data = GsonUtils.getGson().fromJson(json,
                    object : TypeToken<TimeEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Null, empty or bad text falls back to a new TimeEntity.
        return if (data != null) data else TimeEntity()
    }

    @TypeConverter
    fun toJson(data: TimeEntity?): String {
        // A null value is written as an empty string and returns as a default TimeEntity.
        return if (data != null) GsonUtils.toJson(
            data) ?: "" else ""
    }
}
