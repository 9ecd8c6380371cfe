/*
 * Room converter that stores an ArrayList of TagStyleEntity as a JSON array string.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.TagStyleEntity
import com.google.gson.reflect.TypeToken

class TagStyleListConverter {

    @TypeConverter
    fun jsonToList(json: String?): ArrayList<TagStyleEntity> {
        var data: Array<TagStyleEntity> = arrayOf()
        if (json != null) {
            try {
                // Parsing into a typed array keeps the element class; null text, a null parse
                // result or a thrown error all leave the empty array.
                data = GsonUtils.getGson().fromJson<Array<TagStyleEntity>>(json,
                        object : TypeToken<Array<TagStyleEntity>>() {}.type) ?: arrayOf()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ArrayList(data.asList())
    }

    @TypeConverter
    fun toJson(data: ArrayList<TagStyleEntity>?): String {
        // A null list becomes an empty string, which reads back as an empty list rather than null.
        return if (data != null) GsonUtils.toJson(
                data) ?: "" else ""
    }
}
