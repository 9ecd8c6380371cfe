/*
 * Room converter that stores a Count column as JSON text. Null, empty or malformed text reads as a
 * default Count.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.qa.entity.Count
import com.google.gson.reflect.TypeToken

class CountConverter {

    @TypeConverter
    fun toCountEntity(json: String?): Count {
        var data: Count? = null
        if (json != null) {
            // Exceptions are only printed, and data stays null, which leads to the default.
            try {
                data = GsonUtils.getGson().fromJson(json,
                        object : TypeToken<Count>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (data != null) data else Count()
    }

    @TypeConverter
    fun toJson(data: Count?): String {
        // A null Count is written as an empty string and does not round-trip as null.
        return if (data != null) GsonUtils.toJson(
                data) ?: "" else ""
    }
}
