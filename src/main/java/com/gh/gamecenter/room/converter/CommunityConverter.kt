/*
 * Room converter that keeps a CommunityEntity column as JSON text, using GsonUtils in both
 * directions.
 */
package com.gh.gamecenter.room.converter

import androidx.room.TypeConverter
import com.gh.common.util.GsonUtils
import com.gh.gamecenter.entity.CommunityEntity
import com.google.gson.reflect.TypeToken

class CommunityConverter {

    @TypeConverter
    fun toCommunityEntity(json: String?): CommunityEntity {
        var data: CommunityEntity? = null
        if (json != null) {
            // Parse errors are printed and swallowed, so bad text gives a default entity instead
            // of failing the read.
            try {
                data = GsonUtils.getGson().fromJson(json,
                        object : TypeToken<CommunityEntity>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return if (data != null) data else CommunityEntity()
    }

    @TypeConverter
    fun toJson(data: CommunityEntity?): String {
        // Null is written as an empty string, which Gson parses to null, so it reads back as a
        // default entity.
        return if (data != null) GsonUtils.toJson(
                data) ?: "" else ""
    }
}
